/*
 * Contract for submitting a completed payment with guid, code and orderid; the listener receives a
 * Boolean result or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * PayCompleteTask
 *
 * 支付完成提交任务
 */
public interface PayCompleteTask extends BaseTask {

    void commit(String guid, String code, String orderid, OnResultListener<Boolean, NetworkError> listener);

}
