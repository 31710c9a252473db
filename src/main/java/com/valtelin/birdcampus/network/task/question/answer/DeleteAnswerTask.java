/*
 * Declares the contract for deleting an answer, reporting a Boolean result or a NetworkError
 * through the listener.
 */
package com.valtelin.birdcampus.network.task.question.answer;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface DeleteAnswerTask extends BaseTask {
    void delete(String uid, String eid, OnResultListener<Boolean, NetworkError> listener);
}
