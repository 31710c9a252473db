/*
 * Retrofit interface for two endpoints whose paths have no leading slash, so they resolve against
 * the base URL of the Retrofit instance that creates it; each call takes all its query parameters
 * as a single map.
 */
package com.valtelin.birdcampus.network.api.wechat;

import com.valtelin.birdcampus.network.respond.WeChatAccessTokenRespond;
import com.valtelin.birdcampus.network.respond.WeChatUserInfoResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetWeChatInfoApi {

    @GET("sns/oauth2/access_token")
    public Observable<WeChatAccessTokenRespond> getAccessToken(@QueryMap Map<String, String> params);

    @GET("sns/userinfo")
    public Observable<WeChatUserInfoResp> getUserInfo(@QueryMap Map<String, String> params);


}
