/*
 * Contract for a paged search of questions by tag keyword.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 通过标签查询问题
 */
public interface SearchQByTagTask extends BaseTask {
    /**
     * Its signature matches SearchQuestionTask.search, so only the interface type decides which
     * search runs.
     */
    void search(String keyword, int page, int pageSize, OnResultListener<List<Question>, NetworkError> listener);
}
