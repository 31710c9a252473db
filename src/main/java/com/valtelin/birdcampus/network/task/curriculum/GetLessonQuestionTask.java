/*
 * Contract for loading one page of a lesson's questions, chosen by page and pageSize, with the
 * Question list or a NetworkError passed to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetLessonQuestionTask
 *
 * 获取问答信息任务
 */
public interface GetLessonQuestionTask extends BaseTask {

    void get(String lessonId, int page, int pageSize, OnResultListener<List<Question>, NetworkError> listener);
}
