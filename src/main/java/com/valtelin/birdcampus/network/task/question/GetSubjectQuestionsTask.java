/*
 * Contract for paging through the questions of one subject.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取主题中的所有问题
 */
public interface GetSubjectQuestionsTask extends BaseTask {
    /**
     * id is a subject id passed as a String, and page and size select the slice of questions
     * returned.
     */
    void getQuestions(String id, int page, int size, OnResultListener<List<Question>, NetworkError> listener);
}
