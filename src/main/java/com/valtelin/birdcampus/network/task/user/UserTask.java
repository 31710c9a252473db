/*
 * Declares a password change that takes the old password, the new password and its confirmation,
 * and reports a Boolean or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description: 用户Task
 */
public interface UserTask extends BaseTask {
    
    void modifyPassword(String oldPwd, String newPwd, String confirm, OnResultListener<Boolean, NetworkError> listener);
}
