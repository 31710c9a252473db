/*
 * Contract for listing subjects page by page and for loading a single subject by its id.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取主题
 */
public interface GetSubjectTask extends BaseTask {

    /**
     * Returns a List of Subject for the requested page.
     */
    void getSubjects(int page, int pageSize, OnResultListener<List<Subject>, NetworkError> listener);

    /**
     * Returns one Subject rather than a list.
     */
    void getSubject(String subjectId, OnResultListener<Subject, NetworkError> listener);
}
