/*
 * Declares binding a phone number to the account with an integer SMS code and a password, and
 * reports Boolean success.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface BindPhoneTask extends BaseTask {
    
    void bind(String phone, int code, String pwd, OnResultListener<Boolean, NetworkError> listener);
}
