/*
 * A single Retrofit GET passes keyword as a query parameter to /api/tag/associate and yields a
 * list of plain strings.
 */
package com.valtelin.birdcampus.network.api.qa;

import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuestionTagSearchApi {

    @GET("/api/tag/associate")
    Observable<BaseRespond<List<String>>> search(@Query("keyword") String keyword);

}
