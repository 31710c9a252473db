/*
 * Declares a fetch of the EQuestionAnswer for a single EQuestion; the listener receives that
 * answer or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.exercise;

import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetEQuestionAnswerTask extends BaseTask {
    void get(EQuestion question, OnResultListener<EQuestionAnswer, NetworkError> listener);
}
