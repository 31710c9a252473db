/*
 * Binds a QQ account to the current user by gathering two pieces of QQ data at the same time,
 * merging them and sending the result to the app's bind endpoint. One source makes a blocking
 * OkHttp call on the io scheduler and pulls the unionid out of the response text. The other source
 * asks the QQ SDK for the profile JSON. zip pairs the two, the unionid is written into the
 * profile, the profile becomes a LoginQQDto, and LoginApi.bindQQ runs on io. The listener hears
 * the result on the main thread.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.LoginApi;
import com.valtelin.birdcampus.network.dto.LoginQQDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description: QQ绑定Task
 */
public class BindQQTaskImp implements BindQQTask {
    
    /**
     * Retrofit service for the app's own server, created once per instance from the shared HTTPS
     * Retrofit.
     */
    private LoginApi mApi;
    /**
     * Holds the subscription of the latest bind call, and cancel disposes it. It stays null until
     * bind subscribes, and a second bind replaces it, so only the most recent call can be
     * cancelled.
     */
    private Disposable mDisposable;
    /**
     * The nickname is copied from the profile during mapping and kept here because the bind
     * response carries only a Boolean. onNext hands it to the listener.
     */
    private String mQQNickname;
    
    public BindQQTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(LoginApi.class);
    }
    
    @Override
    public void bind(QQToken token, String openId, String access_token, OnResultListener<String, NetworkError> listener) {
        // zip needs one item from each source and fails as soon as either source errors. So a
        // missing unionid or a failed SDK lookup ends the bind before the server is called.
        Observable.zip(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // This call runs synchronously. The subscribeOn(Schedulers.io()) on this
                        // source keeps the blocking execute off the caller's thread.
                        Request request = new Request.Builder()
                                .url("https://graph.qq.com/oauth2.0/me?access_token=" + access_token + "&unionid=1")
                                .build();
                        OkHttpClient client = new OkHttpClient();
                        Response response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String resp = response.body().string();
                            // The pattern finds the unionid field anywhere in the body text, so
                            // the body need not be bare JSON. For a body that contains
                            // "unionid":"AB12", group 1 is AB12.
                            String regex = "\"unionid\"\\s*:\\s*\"(\\w+)\"";
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(resp);
                            // Emitting into a disposed emitter would send the error to the global
                            // RxJava error handler, so each emission checks isDisposed first.
                            if (!emitter.isDisposed()) {
                                if (matcher.find()) {
                                    emitter.onNext(matcher.group(1));
                                } else {
                                    emitter.onError(new NetworkError(-1, "QQ授权失败"));
                                }
                            }
                        } else {
                            // The body is never read on this path, so the response is closed here
                            // to release it.
                            response.close();
                            if (!emitter.isDisposed()) {
                                emitter.onError(new NetworkError(-1, "QQ授权失败"));
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io()),
                Observable.create(new ObservableOnSubscribe<JSONObject>() {
                    @Override
                    public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                        // This source has no subscribeOn, so its subscribe runs on the thread that
                        // called bind. The profile arrives later through the IUiListener
                        // callbacks.
                        com.tencent.connect.UserInfo userInfo = new com.tencent
                                .connect.UserInfo(App.getContext(), token);
                        userInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                // A result that is not a JSONObject is caught at the cast and
                                // leaves obj null, which is then reported as an authorization
                                // failure.
                                JSONObject obj = null;
                                try {
                                    obj = (JSONObject) o;
                                } catch (ClassCastException ignore) {
                                }
                                if (!emitter.isDisposed()) {
                                    if (obj != null) {
                                        emitter.onNext(obj);
                                    } else {
                                        emitter.onError(new NetworkError(-1, "QQ授权失败"));
                                    }
                                }
                            }
                            
                            @Override
                            public void onError(UiError uiError) {
                                if (!emitter.isDisposed()) {
                                    // Passes the SDK's own error message with code -1, so the
                                    // listener gets it unchanged through the NetworkError branch
                                    // of onError.
                                    emitter.onError(new NetworkError(-1, uiError.errorMessage));
                                }
                            }
                            
                            @Override
                            public void onCancel() {
                                if (!emitter.isDisposed()) {
                                    // A user cancel counts as an error so that zip ends instead of
                                    // waiting for an item from this source.
                                    emitter.onError(new NetworkError(-1, "QQ授权取消"));
                                }
                            }
                        });
                    }
                }),
                new BiFunction<String, JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(String unionId, JSONObject obj) throws Exception {
                        // Adds the unionid to the profile object so the map step can read every
                        // DTO field from a single JSONObject.
                        obj.put("unionid", unionId);
                        return obj;
                    }
                })
                .map(new Function<JSONObject, LoginQQDto>() {
                    @Override
                    public LoginQQDto apply(JSONObject obj) throws Exception {
                        // getString throws JSONException when a key is absent. That error skips
                        // the bind call and reaches onError, where ExceptionHandle converts it.
                        LoginQQDto dto = new LoginQQDto();
                        dto.setOpenid(openId);
                        dto.setNickname(obj.getString("nickname"));
                        dto.setFigureurl_qq_1(obj.getString("figureurl_1"));
                        dto.setFigureurl_qq_2(obj.getString("figureurl_2"));
                        dto.setGender(obj.getString("gender"));
                        dto.setIs_yellow_year_vip(obj.getString("is_yellow_vip"));
                        dto.setLevel(obj.getString("level"));
                        dto.setVip(obj.getString("vip"));
                        dto.setCity(obj.getString("city"));
                        dto.setProvince(obj.getString("province"));
                        dto.setYellow_year_level(obj.getString("yellow_vip_level"));
                        dto.setUnionid(obj.getString("unionid"));
                        // This map runs on whichever thread the later of the two zip sources
                        // emitted on, and onNext reads the field afterwards.
                        mQQNickname = dto.getNickname();
                        return dto;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<LoginQQDto, Observable<BaseRespond<Boolean>>>() {
                    @Override
                    public Observable<BaseRespond<Boolean>> apply(LoginQQDto qqDto) throws Exception {
                        return mApi.bindQQ(qqDto);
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
                        // There are three outcomes. A successful response with data true calls
                        // onSuccess with the nickname. A successful response with data false
                        // reports the response code with a fixed message. An unsuccessful response
                        // reports the server's own code and message.
                        if (respond.isSuccessdful()) {
                            if (respond.getData()) {
                                listener.onSuccess(mQQNickname);
                            } else {
                                listener.onFailure(new NetworkError(respond.getCode(), "绑定失败"));
                            }
                        } else {
                            listener.onFailure(new NetworkError(respond.getCode(), respond.getMessage()));
                        }
                    }
                    
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // A NetworkError raised by the sources already carries code -1 and a
                        // readable message, so it passes through unchanged. Any other throwable,
                        // such as an IOException or a JSONException, goes through ExceptionHandle.
                        if (throwable instanceof NetworkError) {
                            listener.onFailure(((NetworkError) throwable));
                        } else {
                            listener.onFailure(ExceptionHandle.handleException(throwable));
                        }
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                });
    }
    
    @Override
    public void cancel() {
        // Does nothing until bind has subscribed or once the subscription is disposed. After
        // disposal, no further results are passed to the listener.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
