/*
 * Single Retrofit GET for the version check: the platform=a query is fixed in the path, and the
 * result arrives as a BaseRespond of Upgrade.
 */
package com.valtelin.birdcampus.network.api;

import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ToolApi {

    /**
     * 检查更新
     * @return
     */
    @GET("/tool/version?platform=a")
    Observable<BaseRespond<Upgrade>> upgrade();

}
