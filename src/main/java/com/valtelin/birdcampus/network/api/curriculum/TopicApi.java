/*
 * Retrofit calls for curriculum topics: a paged list filtered by grade through the g query
 * parameter, lookup by guid, keyword search, paged topic content, the caller's favourites, and
 * adding or removing a favourite. The two favourite changes share one path and one Dto body. POST
 * adds a favourite, and an @HTTP DELETE that carries a body removes it. Each call emits a
 * BaseRespond through an RxJava Observable.
 */
package com.valtelin.birdcampus.network.api.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TopicApi {

    //话题列表
    @GET("/api/kc/topics/{index}/{size}")
    Observable<BaseRespond<List<Topic>>> topics(@Path("index")int pageIndex,
                                                @Path("size")int pageSize,
                                                @Query("g") int gradeId);

    //指定的话题
    @GET("/api/kc/topic/{guid}")
    Observable<BaseRespond<Topic>> topic(@Path("guid") String guid);

    //搜索话题
    @GET("/api/kc/topic/search/{keyword}/{index}/{size}")
    Observable<BaseRespond<List<Topic>>> search(@Path("keyword") String keyword,
                                                @Path("index")int pageIndex,
                                                @Path("size") int pageSize);

    //话题内容
    @GET("/api/kc/topic/{guid}/{index}/{size}")
    Observable<BaseRespond<List<TopicItem>>> getTopicContent(@Path("guid") String guid,
                                                             @Path("index") int pageIndex,
                                                             @Path("size")int pageSize);

    //我的收藏
    @GET("/api/kc/topic/favorites/{index}/{size}")
    Observable<BaseRespond<List<Topic>>> getMyCollections(@Path("index")int pageIndex,
                                                          @Path("size") int pageSize);

    //收藏话题
    @POST("/api/kc/topic/favorite")
    Observable<BaseRespond<Boolean>> collection(@Body Dto dto);

    //取消收藏/
    @HTTP(method = "DELETE",path = "/api/kc/topic/favorite", hasBody = true)
    Observable<BaseRespond<Boolean>> uncollection(@Body Dto dto);

    /**
     * Request body shared by collection and uncollection, so adding and removing a favourite send
     * the same two fields.
     */
    class Dto{
        /**
         * Both fields are public and start out null, so callers fill them before calling; any
         * field left unset reaches the converter as null.
         */
        public String userid;
        public String eid;
    }
}
