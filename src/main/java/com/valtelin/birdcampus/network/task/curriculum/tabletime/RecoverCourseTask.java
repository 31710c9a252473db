/*
 * Declares a task that restores a hidden course entry for a user and reports a Boolean outcome, or
 * a NetworkError, to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.tabletime;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface RecoverCourseTask extends BaseTask {
    void recover(String userid, String eid, OnResultListener<Boolean, NetworkError> listener);
}
