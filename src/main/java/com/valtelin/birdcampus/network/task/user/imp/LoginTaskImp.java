/*
 * Logs a user in or registers them against the app server, either directly with phone credentials
 * or after collecting identity data from QQ or WeChat. Every flow ends in a server call returning
 * BaseRespond<UserInfo>, observed on the main thread. A successful reply yields its UserInfo, and
 * any other outcome yields a NetworkError. All flows write their subscription into one shared
 * Disposable field, so cancel() stops only the most recently started request. The QQ flow runs two
 * lookups and zips them, while the WeChat flow chains three calls one after another.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.LoginApi;
import com.valtelin.birdcampus.network.api.wechat.GetWeChatInfoApi;
import com.valtelin.birdcampus.network.dto.LoginPhoneDto;
import com.valtelin.birdcampus.network.dto.LoginQQDto;
import com.valtelin.birdcampus.network.dto.LoginWechatDto;
import com.valtelin.birdcampus.network.dto.RegisterDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.respond.WeChatAccessTokenRespond;
import com.valtelin.birdcampus.network.respond.WeChatUserInfoResp;
import com.valtelin.birdcampus.network.task.user.LoginTask;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginTaskImp implements LoginTask {
    /**
     * Client for the app server's login endpoints, created in the constructor.
     */
    private LoginApi mApi;
    /**
     * WeChat API client; null until the first WeChat login creates it, then reused.
     */
    private GetWeChatInfoApi mApi2;
    /**
     * Holds the Disposable of the latest subscription from any login method; each new subscription
     * overwrites it, so earlier requests can no longer be cancelled through this field.
     */
    private Disposable mDisposable;
    public LoginTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(LoginApi.class);
    }

    @Override
    public void register(String phone, String code, String password,String city,String province, final OnResultListener<UserInfo,NetworkError> listener) {
        RegisterDto dto = new RegisterDto();
        dto.setCode(code);
        dto.setPassword(password);
        dto.setPhone(phone);
        dto.setCity(city);
        dto.setProvince(province);
        // Disposing the previous request first means a reply from an earlier attempt is not
        // delivered after this registration starts.
        cancel();
        mApi.register(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<UserInfo>>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Stored so cancel() can dispose this registration while it is running.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<UserInfo> respond) {
                        if(respond.isSuccessdful()){
                            // Only the UserInfo payload reaches the listener; the wrapper's code
                            // and message are used on failure only.
                            listener.onSuccess(respond.getData());
                        }else{
                            listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                        }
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
    public void loginByPhone(String phone, String password, final OnResultListener<UserInfo,NetworkError> listener) {
        LoginPhoneDto dto = new LoginPhoneDto();
        dto.setPassword(password);
        dto.setPhone(phone);
        mApi.loginByPhone(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<UserInfo>>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Replaces any Disposable stored by an earlier request.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<UserInfo> respond) {
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
                            listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                        }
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
    public void loginByQQ(final QQToken token,final String openId, final String access_token, final OnResultListener<UserInfo,NetworkError> listener) {
       // First source: asks the QQ OAuth "me" endpoint for the union id with a blocking OkHttp
       // call, which is why it is subscribed on an IO thread.
       Observable<String> unionId = Observable.<String>create(new ObservableOnSubscribe<String>() {
           @Override
           public void subscribe(ObservableEmitter<String> emitter) throws Exception {
               Request request = new Request.Builder()
                       .url("https://graph.qq.com/oauth2.0/me?access_token=" + access_token + "&unionid=1")
                       .build();
               OkHttpClient client = new OkHttpClient();
               Response response = client.newCall(request).execute();
               // A non-2xx response and a body without a union id both end in the same
               // NetworkError with code -1.
               if(response.isSuccessful()){
                   String str = response.body().string();

                   // extracts the unionid value from the response body
                   Pattern pattern = Pattern.compile("\"unionid\"\\s*:\\s*\"(\\w+)\"");
                   Matcher matcher = pattern.matcher(str);
                   // Checking isDisposed avoids emitting into a chain that cancel() has already
                   // torn down.
                   if(!emitter.isDisposed()) {
                       // group(1) is the quoted value after "unionid": for a body containing
                       // "unionid":"AB12" the emitted string is AB12, and because of \w+ only
                       // letters, digits and underscores are captured.
                       if (matcher.find()) {
                           emitter.onNext(matcher.group(1));
                       }else{
                           emitter.onError(new NetworkError(-1,"QQ授权失败"));
                       }
                   }
               }else{
                   response.close();
                   if(!emitter.isDisposed()) {
                       emitter.onError(new NetworkError(-1, "QQ授权失败"));
                   }
               }
           }
       }).subscribeOn(Schedulers.io());

       // Second source: reads the QQ profile through the Tencent SDK with the given token. It has
       // no subscribeOn, so the SDK request starts on the thread that calls loginByQQ, and the
       // result comes back through the callback.
       Observable<JSONObject> qqUserInfo = Observable.<JSONObject>create(new ObservableOnSubscribe<JSONObject>() {

            @Override
            public void subscribe(final ObservableEmitter<JSONObject> e) throws Exception {
                com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(App.getContext(),token);
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object value) {
                        JSONObject json = null;
                        try {
                            // The SDK delivers an Object; anything that is not a JSONObject is
                            // treated like a missing result and becomes a failure, and so does a
                            // null value.
                            json = (JSONObject) value;
                        }catch (ClassCastException ex){
                            json = null;
                        }

                        if(!e.isDisposed()){
                            if(json != null) {
                                e.onNext(json);
                            }else{
                                e.onError(new NetworkError(-1,"QQ授权失败"));
                            }
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if(!e.isDisposed()) {
                            // The SDK's own error message is passed on, with code -1.
                            e.onError(new NetworkError(-1,uiError.errorMessage));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(!e.isDisposed()) {
                            e.onError(new NetworkError(-1,"QQ授权取消"));
                        }
                    }
                });
            }
        });

       // zip waits for one value from each source and combines them; if either source fails, the
       // whole chain fails and the other result is dropped.
       Observable.zip(unionId, qqUserInfo, new BiFunction<String, JSONObject, JSONObject>() {
           @Override
           public JSONObject apply(String unionId, JSONObject object) throws Exception {
                // The union id is written into the profile JSON so the next step can read every
                // field from one object.
                object.put("unionid",unionId);
                return object;
           }
       }).map(new Function<JSONObject, LoginQQDto>() {
           @Override
           public LoginQQDto apply(JSONObject object) throws Exception {
               LoginQQDto dto = new LoginQQDto();
               dto.setOpenid(openId);
               // getString throws JSONException when a key is missing, which ends the chain in
               // onError and reaches the listener through ExceptionHandle.
               dto.setNickname(object.getString("nickname"));
               dto.setFigureurl_qq_1(object.getString("figureurl_1"));
               dto.setFigureurl_qq_2(object.getString("figureurl_2"));
               dto.setGender(object.getString("gender"));
               dto.setIs_yellow_year_vip(object.getString("is_yellow_vip"));
               dto.setLevel(object.getString("level"));
               dto.setVip(object.getString("vip"));
               dto.setCity(object.getString("city"));
               dto.setProvince(object.getString("province"));
               dto.setYellow_year_level(object.getString("yellow_vip_level"));
               dto.setUnionid(object.getString("unionid"));
               return dto;
           }
       }).observeOn(Schedulers.io())
         .flatMap(new Function<LoginQQDto, Observable<BaseRespond<UserInfo>>>() {
             @Override
             public Observable<BaseRespond<UserInfo>> apply(LoginQQDto dto) throws Exception {
                // The observeOn(io) just before this flatMap makes the server login request get
                // subscribed on an IO thread rather than on the thread that delivered the zipped
                // value.
                return mApi.loginByQQ(dto);
             }
           }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseRespond<UserInfo>>(){

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onNext(@NonNull BaseRespond<UserInfo> respond) {
                if(respond.isSuccessdful()){
                    listener.onSuccess(respond.getData());
                }else{
                    listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Errors raised by the two sources are already NetworkError and pass through
                // unchanged with their message; anything else, such as a JSONException or an IO
                // failure, is converted by ExceptionHandle.
                if(throwable instanceof NetworkError){
                    listener.onFailure((NetworkError)throwable);
                }else {
                    listener.onFailure(ExceptionHandle.handleException(throwable));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loginByWechat(SendAuth.Resp resp, final OnResultListener<UserInfo,NetworkError> listener) {
        if(mApi2 == null)
        mApi2 = GetRetrofit.create("https://api.weixin.qq.com/").create(GetWeChatInfoApi.class);

        // Runs four steps in sequence: build the token query from the authorization code, exchange
        // it for an access token, fetch the WeChat profile, then log in to the app server with it.
        // An error at any step skips the rest and goes to onError.
        Observable.just(resp)
                   .map(new Function<SendAuth.Resp, Map<String, String>>() {
                    @Override
                    public Map<String,String> apply(SendAuth.Resp resp) throws Exception {
                        Map<String,String> map = new HashMap<>();
                        map.put("appid","YOUR_WECHAT_APP_ID");
                        map.put("secret","YOUR_WECHAT_APP_SECRET");
                        // resp.code is the authorization code that WeChat's SendAuth returned.
                        map.put("code",resp.code);
                        map.put("grant_type","authorization_code");
                        return map;
                    }
                }).observeOn(Schedulers.io())
                   .flatMap(new Function<Map<String, String>, ObservableSource<WeChatAccessTokenRespond>>() {
                    @Override
                    public ObservableSource<WeChatAccessTokenRespond> apply(Map<String, String> map) throws Exception {
                        // The observeOn(io) ahead of this step moves all three network calls off
                        // the calling thread.
                        return mApi2.getAccessToken(map);
                    }
                }).flatMap(new Function<WeChatAccessTokenRespond, ObservableSource<WeChatUserInfoResp>>() {
                    @Override
                    public ObservableSource<WeChatUserInfoResp> apply(WeChatAccessTokenRespond respond) throws Exception {
                        Map<String,String> map = new HashMap<>();
                        // The token reply supplies both values the profile endpoint needs.
                        map.put("access_token",respond.getAccess_token());
                        map.put("openid",respond.getOpenid());
                        return mApi2.getUserInfo(map);
                    }
                }).flatMap(new Function<WeChatUserInfoResp, ObservableSource<BaseRespond<UserInfo>>>() {
                     @Override
                     public ObservableSource<BaseRespond<UserInfo>> apply(WeChatUserInfoResp resp) throws Exception {
                         LoginWechatDto dto = new LoginWechatDto();
                         dto.setHeadimgurl(resp.getHeadimgurl());
                         dto.setCity(resp.getCity());
                         dto.setNickname(resp.getNickname());
                         dto.setProvince(resp.getProvince());
                         // String.valueOf turns whatever getSex returns into text, e.g. 1 becomes
                         // "1".
                         dto.setSex(String.valueOf(resp.getSex()));
                         // Only the profile fields and union id are sent; the openid used above is
                         // not.
                         dto.setUnionid(resp.getUnionid());
                         return mApi.loginByWechat(dto);
                     }
                 }).observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Observer<BaseRespond<UserInfo>>(){

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onNext(@NonNull BaseRespond<UserInfo> respond) {
                if(respond.isSuccessdful()){
                    listener.onSuccess(respond.getData());
                }else{
                    listener.onFailure(new NetworkError(respond.getCode(),respond.getMessage()));
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Unlike the QQ flow, every error goes through ExceptionHandle, since none of
                // these steps creates its own NetworkError.
                listener.onFailure(ExceptionHandle.handleException(throwable));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void cancel() {
        // Disposing the stored subscription stops that request's listener callbacks; an absent or
        // already disposed one is left alone, so a second cancel() does nothing.
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
