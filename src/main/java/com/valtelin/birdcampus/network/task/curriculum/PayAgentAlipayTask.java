/*
 * Contract for requesting an Alipay payment for a PayDto, with the reply reaching the listener as
 * text.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface PayAgentAlipayTask extends BaseTask {
    void get(PayDto payDto, OnResultListener<String, NetworkError> listener);
}
