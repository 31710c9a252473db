/*
 * Two Retrofit GETs for blackboard subjects: one is paged, with index and size as path segments,
 * and the recommended one is not paged. Both emit a BaseRespond list through an RxJava Observable.
 */
package com.valtelin.birdcampus.network.api.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BSubjectApi {

    //所有话题
    @GET("/api/bb/subject/{pageIndex}/{pageSize}")
    Observable<BaseRespond<List<BSubject>>> subjects(@Path("pageIndex") int pageIndex,
                                                     @Path("pageSize") int pageSize);

    //推荐的话题
    @GET("/api/bb/subject/recommend")
    Observable<BaseRespond<List<BSubject>>> recommend();
}
