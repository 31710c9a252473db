/*
 * Retrofit interface with one call that POSTs a PhoneDto body to api/sms/verifyCode and emits an
 * untyped BaseRespond through an RxJava Observable.
 */
package com.valtelin.birdcampus.network.api;

import com.valtelin.birdcampus.network.dto.PhoneDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetSmsCodeApi {

    @POST("api/sms/verifyCode")
    Observable<BaseRespond> getSmsCode(@Body PhoneDto phoneDto);
}
