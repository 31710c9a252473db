/*
 * Implements the answer fetch over ExerciseApi. The question's id is passed to getEQuestionAnswer,
 * and that call plus the listener go to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.exercise.imp;

import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.exercise.GetEQuestionAnswerTask;

public class GetEQuestionAnswerTaskImp extends SingleTaskExecute<ExerciseApi, EQuestionAnswer> implements GetEQuestionAnswerTask {
    public GetEQuestionAnswerTaskImp() {
        super(ExerciseApi.class);
    }

    @Override
    public void get(EQuestion question, OnResultListener<EQuestionAnswer, NetworkError> listener) {
        // Only the id leaves this method. A null question throws NullPointerException before any
        // call is built.
        task(getService().getEQuestionAnswer(question.getId()), listener);
    }
}
