/*
 * Declares a task that fetches a play auth string for a user id and an eid, reporting it or a
 * NetworkError to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.lesson;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetPlayAuthTask extends BaseTask {
    void get(String userid, String eid, OnResultListener<String, NetworkError> listener);
}
