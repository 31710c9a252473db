/*
 * Declares the Retrofit endpoints for course manuals under /api/kc/manual: a paged list by grade
 * type, a lookup by guid, adding and removing a favorite, and a paged favorites list. Each call
 * returns an RxJava Observable of a BaseRespond, which the task classes pass on together with
 * their listeners.
 */
package com.valtelin.birdcampus.network.api.curriculum.courselist;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.dto.CourseCollectDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CourselistApi {

    /**
     * The three ints fill path segments in order, so gradeType 1, index 0 and size 10 request
     * /api/kc/manual/1/0/10.
     */
    @GET("/api/kc/manual/{gradeType}/{index}/{size}")
    Observable<BaseRespond<List<Courselist>>> getCourselistList(@Path("gradeType")int gradeType,
                                                               @Path("index")int index,
                                                               @Path("size")int size);

    @GET("/api/kc/manual/{guid}")
    Observable<BaseRespond<Courselist>> getCourselist(@Path("guid")String guid);


    /**
     * Adding and removing a favorite use the same path and the same CourseCollectDto body; only
     * the method differs, POST here and DELETE in unCollect.
     */
    @POST("/api/kc/manual/favorite")
    Observable<BaseRespond<Boolean>> collect(@Body CourseCollectDto dto);

    //收藏的课程列表
    @GET("/api/kc/manual/favorites/{index}/{size}")
    Observable<BaseRespond<List<Courselist>>> getCollects(@Path("index")int index,
                                                       @Path("size")int size);

    /**
     * 取消收藏的网络请求接口
     * @param dto 封装了请求所需的数据
     */
    @HTTP(method = "DELETE", path = "/api/kc/manual/favorite", hasBody = true)
    Observable<BaseRespond<Boolean>> unCollect(@Body CourseCollectDto dto);

}
