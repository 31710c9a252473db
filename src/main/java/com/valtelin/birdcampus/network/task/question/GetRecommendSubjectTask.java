/*
 * Contract for fetching one page of recommended subjects, delivered as a List of Subject or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取推荐主题列表
 */
public interface GetRecommendSubjectTask extends BaseTask {
    /**
     * page and size together select the slice that is requested.
     */
    void getSubjects(int page, int size,OnResultListener<List<Subject>, NetworkError> listener);
}
