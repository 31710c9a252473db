/*
 * Declares three requests for an SMS verification code sent to a phone number: one for
 * registration, one for modification and one for phone binding. Each passes the raw BaseRespond or
 * a NetworkError to its listener.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description: 获取短信验证码Task
 */
public interface GetSmsCode extends BaseTask {

    void getRegisterSmsCode(String phone, OnResultListener<BaseRespond, NetworkError> listener);
    
    void geModifySmsCode(String phone, OnResultListener<BaseRespond, NetworkError> listener);
    
    void getBindPhoneCode(String phone, OnResultListener<BaseRespond, NetworkError> listener);
}
