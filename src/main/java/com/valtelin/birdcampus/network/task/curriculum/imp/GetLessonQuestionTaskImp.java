/*
 * Pages through the questions on a lesson. The GUID, page and pageSize go straight into
 * LessonApi.getQuestions, and that call runs through the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonQuestionTask;

import java.util.List;

public class GetLessonQuestionTaskImp extends SingleTaskExecute<LessonApi, List<Question>> implements GetLessonQuestionTask {
    public GetLessonQuestionTaskImp() {
        super(LessonApi.class);
    }

    @Override
    public void get(String guid, int page, int pageSize, OnResultListener<List<Question>, NetworkError> listener) {
        task(getService().getQuestions(guid, page, pageSize), listener);
    }
}
