/*
 * Contract for fetching one course manual by its guid, delivering a Courselist or a NetworkError
 * to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetCourselistTask extends BaseTask {
    void get(String guid, OnResultListener<Courselist, NetworkError> listener);
}
