/*
 * Talks directly to the WeChat open API in two steps: it exchanges an OAuth authorization code for
 * an access token, then uses that token and the openid to read the user's profile. getAccessToken
 * must therefore succeed before getUserInfo can be called with its results. Both calls run on an
 * IO thread and report on the main thread. Replies are handed to the listener as they arrive, with
 * no success check, and only thrown errors become failures.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.entity.wechat.WeChatAccessToken;
import com.valtelin.birdcampus.model.entity.wechat.WeChatUserInfo;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wechat.GetWeChatInfoApi;
import com.valtelin.birdcampus.network.respond.WeChatAccessTokenRespond;
import com.valtelin.birdcampus.network.respond.WeChatUserInfoResp;
import com.valtelin.birdcampus.network.task.user.GetWeChatInfoTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetWeChatInfoImpTask implements GetWeChatInfoTask {

    /**
     * Built against the WeChat API base URL rather than the app's own server, so it has its own
     * Retrofit instance.
     */
    private GetWeChatInfoApi mApi;
    public GetWeChatInfoImpTask() {
        mApi = GetRetrofit.create("https://api.weixin.qq.com/").create(GetWeChatInfoApi.class);
    }

    @Override
    public void getAccessToken(String appId, String secret, String code, final OnResultListener<WeChatAccessToken,NetworkError> listener) {
        // Sent as a query map; grant_type authorization_code tells the token endpoint that code is
        // an authorization code to be exchanged.
        Map<String,String> map = new HashMap<>();
        map.put("appid",appId);
        map.put("secret",secret);
        map.put("code",code);
        map.put("grant_type","authorization_code");
        mApi.getAccessToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeChatAccessTokenRespond>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull WeChatAccessTokenRespond token) {
                        // The response object is handed over as the WeChatAccessToken the listener
                        // expects; no fields of the body are inspected here.
                        listener.onSuccess(token);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        listener.onFailure(ExceptionHandle.handleException(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserInfo(String accessToken, String openId, final OnResultListener<WeChatUserInfo,NetworkError> listener) {
        Map<String,String> map = new HashMap<>();
        // WeChat's profile endpoint expects the access_token and openid obtained from the token
        // exchange.
        map.put("access_token",accessToken);
        map.put("openid",openId);
        mApi.getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeChatUserInfoResp>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull WeChatUserInfoResp resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Network and parsing failures are mapped to NetworkError by
                        // ExceptionHandle.
                        listener.onFailure(ExceptionHandle.handleException(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancel() {

    }
}
