/*
 * Test interface with one Retrofit GET to the relative path GetHotLive, which sends page as a
 * query parameter and emits a TestRespond.
 */
package com.valtelin.birdcampus.network.api;

import com.valtelin.birdcampus.network.dto.TestRespond;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TestApi {

    //测试
    @GET("GetHotLive")
    Observable<TestRespond> login(@Query("page") int page);
}
