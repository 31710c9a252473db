/*
 * Retrofit calls for buying courses and for reading the user's coupons and orders. joinCourse
 * posts a CourseJoinDto and returns a PreviewCourseOrder. The WeChat, Alipay and wallet payment
 * calls each post a PayDto, and payComplete posts a PayCompleteDto. The WeChat call returns a map
 * of strings and the Alipay call returns one string. The two agent payment calls return a Retrofit
 * Call of raw ResponseBody, not an Observable, so the caller must execute or enqueue them and then
 * read and close the body. Coupon and order lists are paged, with the user id in the path.
 */
package com.valtelin.birdcampus.network.api.curriculum.course;

import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.dto.CourseJoinDto;
import com.valtelin.birdcampus.network.dto.PayCompleteDto;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CoursePayApi {

    /**
     * 课程加入
     */
    @POST("/api/pay/preview")
    Observable<BaseRespond<PreviewCourseOrder>> joinCourse(@Body CourseJoinDto dto);

    /**
     * 微信支付
     */
    @POST("/api/pay/app/wx")
    Observable<BaseRespond<Map<String,String>>> payWechat(@Body PayDto dto);

    /**
     * 支付宝支付
     */
    @POST("/api/pay/app/zfb")
    Observable<BaseRespond<String>> payAlipay(@Body PayDto dto);

    /**
     * 微信代理支付
     */
    @Headers("Content-Type:application/json")
    @POST("/api/pay/app/wx/other")
    Call<ResponseBody> payWayWechatAgent(@Body Map<String, String> map);


    /**
     * 阿里代理支付
     */
    @Headers("Content-Type:application/json")
    @POST("/api/pay/app/zfb/other")
    Call<ResponseBody> payWayAlipayAgent(@Body Map<String, String> map);

    /**
     * 支付回调
     */
    @POST("/api/pay/app/complete")
    Observable<BaseRespond<Boolean>> payComplete(@Body PayCompleteDto dto);

    /**
     * 钱包支付
     */
    @POST("/api/pay/app/wallet/course")
    Observable<BaseRespond<Object>> payWallet(@Body PayDto dto);

    /**
     * 获得优惠券列表
     */
    @GET("/api/user/coupons/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Coupon>>> getCoupons(@Path("userid") String userId,
                                                     @Path("index")int pageIndex,
                                                     @Path("size")int pageSize);


    /**
     * 完成支付的订单
     */
    @GET("/api/pay/order/done/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Order>>> getCompleteOrder(@Path("userid") String userId,
                                                          @Path("index")int pageIndex,
                                                          @Path("size")int pageSize);


    /**
     * 未完成支付的订单
     */
    @GET("/api/pay/order/doing/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Order>>> getIncompleteOrder(@Path("userid") String userId,
                                                          @Path("index")int pageIndex,
                                                          @Path("size")int pageSize);

    /**
     * 删除我的订单
     */
    @HTTP(method = "DELETE", path = "/api/pay/order/doing/{userid}/{orderid}", hasBody = false)
    Observable<BaseRespond<Boolean>> deleteOrder(@Path("userid") String userid,
                                                 @Path("orderid") String orderid);
}
