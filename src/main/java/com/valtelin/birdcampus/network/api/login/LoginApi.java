/*
 * Declares Retrofit endpoints for signing in or registering by phone, QQ or WeChat, each answering
 * with a UserInfo. It also binds a phone, QQ or WeChat account and unbinds by type, with those
 * answers reduced to a Boolean.
 */
package com.valtelin.birdcampus.network.api.login;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.dto.LoginPhoneDto;
import com.valtelin.birdcampus.network.dto.LoginQQDto;
import com.valtelin.birdcampus.network.dto.LoginWechatDto;
import com.valtelin.birdcampus.network.dto.PhoneDto;
import com.valtelin.birdcampus.network.dto.RegisterDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginApi {

    @POST("/api/user/login/phone")
    Observable<BaseRespond<UserInfo>> loginByPhone(@Body LoginPhoneDto dto);

    @POST("/api/user/login/qq")
    Observable<BaseRespond<UserInfo>> loginByQQ(@Body LoginQQDto dto);

    @POST("/api/user/login/wx")
    Observable<BaseRespond<UserInfo>> loginByWechat(@Body LoginWechatDto dto);

    @POST("/api/user/register/phone")
    Observable<BaseRespond<UserInfo>> register(@Body RegisterDto dto);

    @POST("/api/user/bind/phone")
    Observable<BaseRespond<Boolean>> bindPhone(@Body PhoneDto dto);


    /**
     * Reuses LoginQQDto, the body sent for QQ login, so binding sends the same fields.
     */
    @POST("/api/user/bind/qq")
    Observable<BaseRespond<Boolean>> bindQQ(@Body LoginQQDto dto);


    /**
     * Reuses LoginWechatDto from loginByWechat as the body.
     */
    @POST("/api/user/bind/wx")
    Observable<BaseRespond<Boolean>> bindWechat(@Body LoginWechatDto dto);

    /**
     * Unbinding is a GET with the account type as a path segment; which type strings are accepted
     * is up to the server.
     */
    @GET("/api/user/unbind/{type}")
    Observable<BaseRespond<Boolean>> unbind(@Path("type") String type);
}
