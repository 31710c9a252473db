/*
 * Contract for searching tags by keyword.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface QuestionTagSearchTask extends BaseTask {
    /**
     * Results arrive as plain strings rather than Label objects, and the method takes no paging
     * parameters.
     */
    void search(String keyword, OnResultListener<List<String>, NetworkError> listener);
}
