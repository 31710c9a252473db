/*
 * Declares a request that replaces the user's nickname with the given text and reports a Boolean
 * outcome or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description:修改昵称
 */
public interface ModifyNicknameTask extends BaseTask {
    
    void modify(String nickname, OnResultListener<Boolean, NetworkError> listener);
}
