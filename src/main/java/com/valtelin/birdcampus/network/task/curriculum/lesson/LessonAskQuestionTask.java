/*
 * Declares a task that submits a question for a user and reports the created Question, or a
 * NetworkError, to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.lesson;

import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface LessonAskQuestionTask extends BaseTask {
    /**
     * Despite its name, questiontext carries a whole AskQuestion object rather than a plain
     * string.
     */
    void ask(String userid, AskQuestion questiontext, OnResultListener<Question, NetworkError> listener);
}
