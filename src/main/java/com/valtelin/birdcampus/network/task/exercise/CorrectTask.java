/*
 * Declares a call that submits an exercise id, an item id and text content; the listener receives
 * a Boolean or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.exercise;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface CorrectTask extends BaseTask {

    void correct(String exid, String itemId, String content, OnResultListener<Boolean, NetworkError> listener);
}
