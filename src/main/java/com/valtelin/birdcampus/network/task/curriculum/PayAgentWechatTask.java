/*
 * Contract for requesting a WeChat payment for a PayDto, with the reply body reaching the listener
 * as a Bitmap.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import android.graphics.Bitmap;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface PayAgentWechatTask extends BaseTask {
    void get(PayDto payDto, OnResultListener<Bitmap, NetworkError> listener);
}
