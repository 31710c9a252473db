/*
 * Fetches one course manual by guid by building the getCourselist call and giving it, with the
 * listener, to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.courselist.CourselistApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourselistTask;

public class GetCourselistTaskImp extends SingleTaskExecute<CourselistApi, Courselist>
        implements GetCourselistTask {

    public GetCourselistTaskImp() {
        super(CourselistApi.class);
    }

    @Override
    public void get(String guid, OnResultListener<Courselist, NetworkError> listener) {
        // The guid becomes the last path segment, so guid abc requests /api/kc/manual/abc.
        task(getService().getCourselist(guid), listener);
    }

}
