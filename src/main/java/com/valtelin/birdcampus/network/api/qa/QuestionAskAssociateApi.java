/*
 * A single Retrofit GET sends keyword and size as query parameters to /api/qa/q/associate and
 * returns a list of AskAssociate items in a BaseRespond.
 */
package com.valtelin.birdcampus.network.api.qa;

import com.valtelin.birdcampus.model.entity.q.AskAssociate;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuestionAskAssociateApi {

    @GET("/api/qa/q/associate")
    Observable<BaseRespond<List<AskAssociate>>> associate(@Query("keyword") String keyword,
                                                          @Query("size") int size);

}
