/*
 * Contract for a paged keyword search of questions that returns a List of Question or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface SearchQuestionTask extends BaseTask {
    void search(String keyword, int page, int pageSize, OnResultListener<List<Question>, NetworkError> listener);
}
