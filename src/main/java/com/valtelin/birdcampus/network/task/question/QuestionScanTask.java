/*
 * Contract for viewing a question in three ways: a first load bundled as a ScanQuestion, further
 * pages of answers, and the bare question.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.ScanQuestion;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface QuestionScanTask extends BaseTask {
    /**
     * Loads the question view for the given page, with no page size parameter.
     */
    void get(String questionId, int page, OnResultListener<ScanQuestion, NetworkError> listener);

    /**
     * Fetches more answers with an explicit page and size, and returns only the list of Answer.
     */
    void loadMore(String questionId, int page, int size, OnResultListener<List<Answer>, NetworkError> listener);

    /**
     * Returns just the Question, without any answers.
     */
    void getQuestion(String questionId,OnResultListener<Question,NetworkError> listener);
}
