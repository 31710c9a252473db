/*
 * Binds a WeChat account by chaining three requests, each of which waits for the one before it.
 * First it trades the authorization code in the auth response for an access token. Then it fetches
 * the WeChat profile with that token and open id. Finally it sends the profile as a LoginWechatDto
 * to LoginApi.bindWechat. The requests run on the io scheduler, the listener hears the outcome on
 * the main thread, and cancel disposes the stored subscription.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.LoginApi;
import com.valtelin.birdcampus.network.api.wechat.GetWeChatInfoApi;
import com.valtelin.birdcampus.network.dto.LoginWechatDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.respond.WeChatAccessTokenRespond;
import com.valtelin.birdcampus.network.respond.WeChatUserInfoResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 绑定微信的TASK
 */
public class BindWeChatTaskImp implements BindWeChatTask {
    
    private LoginApi mApi;
    /**
     * Retrofit service for the WeChat API host, kept separate from mApi, which talks to the app's
     * own server.
     */
    private GetWeChatInfoApi mApi2;
    /**
     * Holds the subscription of the latest bind call, so only that call can be cancelled.
     */
    private Disposable mDisposable;
    /**
     * The nickname is captured while the DTO is built because the bind response holds only a
     * Boolean.
     */
    private String mWeChatNickname;
    
    public BindWeChatTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(LoginApi.class);
        mApi2 = GetRetrofit.create("https://api.weixin.qq.com/").create(GetWeChatInfoApi.class);
    }
    
    @Override
    public void bind(SendAuth.Resp resp, OnResultListener<String, NetworkError> listener) {
        // just emits on the subscribing thread, so the parameter map below is built on the
        // caller's thread before observeOn.
        Observable.just(resp)
                .map(new Function<SendAuth.Resp, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(SendAuth.Resp resp) throws Exception {
                        // These are the query parameters for the token exchange: fixed app
                        // credentials, the one-time code carried by the auth response, and the
                        // authorization_code grant type.
                        Map<String, String> pairs = new HashMap<>();
                        pairs.put("appid", "YOUR_WECHAT_APP_ID");
                        pairs.put("secret", "YOUR_WECHAT_APP_SECRET");
                        pairs.put("code", resp.code);
                        pairs.put("grant_type", "authorization_code");
                        return pairs;
                    }
                })
                .observeOn(Schedulers.io())
                // 获取访问凭证
                .flatMap(new Function<Map<String, String>, ObservableSource<WeChatAccessTokenRespond>>() {
                    @Override
                    public ObservableSource<WeChatAccessTokenRespond> apply(Map<String, String> pairs) throws Exception {
                        return mApi2.getAccessToken(pairs);
                    }
                })
                // 获取微信基本信息
                .flatMap(new Function<WeChatAccessTokenRespond, ObservableSource<WeChatUserInfoResp>>() {
                    @Override
                    public ObservableSource<WeChatUserInfoResp> apply(WeChatAccessTokenRespond tokenRespond) throws Exception {
                        Map<String, String> pairs = new HashMap<>();
                        // The token response supplies both values that the profile request needs.
                        pairs.put("access_token", tokenRespond.getAccess_token());
                        pairs.put("openid", tokenRespond.getOpenid());
                        return mApi2.getUserInfo(pairs);
                    }
                })
                // 绑定微信号
                .flatMap(new Function<WeChatUserInfoResp, ObservableSource<BaseRespond<Boolean>>>() {
                    @Override
                    public ObservableSource<BaseRespond<Boolean>> apply(WeChatUserInfoResp resp) throws Exception {
                        LoginWechatDto dto = new LoginWechatDto();
                        dto.setHeadimgurl(resp.getHeadimgurl());
                        dto.setCity(resp.getCity());
                        dto.setNickname(resp.getNickname());
                        dto.setProvince(resp.getProvince());
                        // The DTO holds sex as text, so the value is converted to its string form;
                        // for example, 1 becomes "1".
                        dto.setSex(String.valueOf(resp.getSex()));
                        dto.setUnionid(resp.getUnionid());
                        mWeChatNickname = dto.getNickname();
                        return mApi.bindWechat(dto);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposable = disposable;
                    }
                    
                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond) {
                        // A successful response with data true passes the nickname to onSuccess. A
                        // successful response with data false reports the response code with a
                        // fixed message. Otherwise the server's code and message are reported.
                        if (respond.isSuccessdful()) {
                            if (respond.getData()) {
                                listener.onSuccess(mWeChatNickname);
                            } else {
                                listener.onFailure(new NetworkError(respond.getCode(), "微信绑定失败"));
                            }
                        } else {
                            listener.onFailure(new NetworkError(respond.getCode(), respond.getMessage()));
                        }
                    }
                    
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Every error, including failures of the two WeChat requests, goes through
                        // ExceptionHandle to become a NetworkError.
                        listener.onFailure(ExceptionHandle.handleException(throwable));
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                });
    }
    
    @Override
    public void cancel() {
        // Does nothing until bind has subscribed or once the subscription is disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
