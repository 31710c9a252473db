/*
 * Declares a request that sets the user's grade to the given Grade and reports a Boolean outcome
 * or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * Description: 修改年级
 */
public interface ModifyGradeTask extends BaseTask {
    
    void modify(Grade grade, OnResultListener<Boolean, NetworkError> listener);
}
