/*
 * Contract for loading an answer, either alone or bundled with a page of its comments as a
 * ScanAnswer.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.ScanAnswer;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 获取回答
 */
public interface GetAnswerTask extends BaseTask {
    /**
     * Pairs the answer with the comments for pageNum, and takes no page size.
     */
    void getAnswerAndComments(String id, int pageNum,OnResultListener<ScanAnswer, NetworkError> listener);

    /**
     * Fetches only the Answer by its id, without comments.
     */
    void get(String answerId, OnResultListener<Answer, NetworkError> listener);

}
