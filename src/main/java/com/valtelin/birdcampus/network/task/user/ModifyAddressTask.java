/*
 * Declares a request that sets the user's address to the given Province and reports a Boolean
 * outcome or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description: 修改用户地址
 */
public interface ModifyAddressTask extends BaseTask {
    
    void modify(Province province, OnResultListener<Boolean, NetworkError> listener);
}
