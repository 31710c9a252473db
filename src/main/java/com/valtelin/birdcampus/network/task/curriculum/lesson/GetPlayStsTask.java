/*
 * Declares a task that fetches an Sts entity for a single id and reports it, or a NetworkError, to
 * a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.lesson;

import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetPlayStsTask extends BaseTask {
    void get(String id, OnResultListener<Sts, NetworkError> listener);
}
