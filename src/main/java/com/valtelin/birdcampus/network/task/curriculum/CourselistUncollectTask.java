/*
 * Contract for removing a favorite identified by user id and eid, reporting a Boolean result or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface CourselistUncollectTask extends BaseTask {
    void uncollect(String userid, String eid, OnResultListener<Boolean, NetworkError> listener);
}
