/*
 * Declares Retrofit endpoints for a user's messages: a paged list, the unread count, marking all
 * of them read by user id, and marking chosen ones read through a CommonDto body. Each call
 * returns an RxJava Observable wrapping a BaseRespond, and the request is sent only when that
 * Observable is subscribed. The paths start with a slash, so Retrofit resolves them against the
 * host root of the base URL and drops any path the base URL carries.
 */
package com.valtelin.birdcampus.network.api;

import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.network.dto.CommonDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MessageApi {

    /**
     * 获取消息列表
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/api/user/message/{userid}/{index}/{size}")
    Observable<BaseRespond<List<Message>>> getMessage(@Path("userid") String userId,
                                                      @Path("index") int pageIndex,
                                                      @Path("size") int pageSize);

    /**
     * 获取未读消息数
     * @param userId
     * @return
     */
    @GET("/api/user/message/{userid}/unread/count")
    Observable<BaseRespond<Integer>> getUnreadMessageCount(@Path("userid") String userId);

    /**
     * 标记所有消息为已读
     * @param userId
     * @return
     */
    @PUT("/api/user/message/{userid}/read/all")
    Observable<BaseRespond<Boolean>> markAllRead(@Path("userid") String userId);

    /**
     * 标记指定消息 为已读
     * @param commonDto
     * @return
     */
    @PUT("/api/user/message/read")
    Observable<BaseRespond<Boolean>> markRead(@Body CommonDto commonDto);





}
