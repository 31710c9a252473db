package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 提问
 */
public interface QuestionTask extends BaseTask {

    /**
     * 提出问题
     * @param question 用户输入的对象
     */
    void ask(AskQuestion question, OnResultListener<Question, NetworkError> listener);
}
