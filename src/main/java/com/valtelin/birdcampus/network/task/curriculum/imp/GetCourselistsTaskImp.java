/*
 * Fetches one page of course manuals for a grade type by building the getCourselistList call and
 * giving it, with the listener, to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.courselist.CourselistApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourselistsTask;

import java.util.List;

public class GetCourselistsTaskImp extends SingleTaskExecute<CourselistApi, List<Courselist>>
        implements GetCourselistsTask {

    public GetCourselistsTaskImp() {
        super(CourselistApi.class);
    }

    @Override
    public void get(int gradeType, int index, int size, OnResultListener<List<Courselist>, NetworkError> listener) {
        // The arguments keep their order in the path, gradeType first, then index, then size.
        task(getService().getCourselistList(gradeType, index, size), listener);
    }
}
