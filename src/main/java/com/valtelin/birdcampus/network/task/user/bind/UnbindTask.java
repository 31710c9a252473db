/*
 * Declares a single unbind call that reports Boolean success. UnbindQQTask and UnbindWeChatTask
 * implement it, so a caller can hold either one through this type.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description: 解绑Task
 */
public interface UnbindTask extends BaseTask {
    
    void unbind(OnResultListener<Boolean, NetworkError> listener);
}
