/*
 * Lists courses for a channel and grade one page at a time. All four numbers go into
 * CurriculumIndexApi.getCourseBySubject, and that call runs through the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.CurriculumIndexApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCoursesBySubjectTask;

import java.util.List;

public class GetCoursesBySubjectTaskImp extends SingleTaskExecute<CurriculumIndexApi, List<CourseItem>> implements GetCoursesBySubjectTask {
    public GetCoursesBySubjectTaskImp() {
        super(CurriculumIndexApi.class);
    }

    @Override
    public void get(int channelId, int gradeId, int page, int pageSize, OnResultListener<List<CourseItem>, NetworkError> listener) {
        task(getService().getCourseBySubject(channelId, gradeId, page, pageSize), listener);
    }
}
