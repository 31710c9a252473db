/*
 * Contract for a paged keyword search of subjects that returns a List of Subject or a NetworkError
 * to the listener.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface SearchSubjectTask extends BaseTask {
    void search(String keyword, int page, int pageSize, OnResultListener<List<Subject>, NetworkError> listener);
}
