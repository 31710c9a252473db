/*
 * Contract for fetching a page of subjects, given only page and pageSize, with a List of Subject
 * or a NetworkError sent to the listener.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetSubjectAttentionsTask extends BaseTask {
    void get(int page, int pageSize, OnResultListener<List<Subject>, NetworkError> listener);
}
