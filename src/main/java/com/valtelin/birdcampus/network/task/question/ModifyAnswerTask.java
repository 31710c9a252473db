/*
 * Contract for editing an existing answer.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface ModifyAnswerTask extends BaseTask {

    /**
     * Both answerId and questionId are passed, draft travels alongside content, and the listener
     * gets a String on success.
     */
    void modify(String answerId,
                String questionId,
                String content,
                String draft,
                OnResultListener<String, NetworkError> listener);

}
