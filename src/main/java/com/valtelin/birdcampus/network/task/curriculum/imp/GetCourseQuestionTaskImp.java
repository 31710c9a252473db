/*
 * Pages through the questions posted on a course. The GUID, page and pageSize go straight into
 * CourseApi.getQuestion, and the call runs through the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseQuestionTask;

import java.util.List;

public class GetCourseQuestionTaskImp extends SingleTaskExecute<CourseApi, List<Question>> implements GetCourseQuestionTask {
    public GetCourseQuestionTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void getQuestion(String guid, int page, int pageSize, OnResultListener<List<Question>, NetworkError> listener) {
        task(getService().getQuestion(guid, page, pageSize), listener);
    }
}
