/*
 * Contract for posting an answer to a question from the given content and source.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 回答
 */
public interface AnswerTask extends BaseTask {

    /**
     * The listener's success value is a String, not an answer object.
     */
    void answer(String question, String content, String source, OnResultListener<String, NetworkError> listener);

}
