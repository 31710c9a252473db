/*
 * Fetches a page of favorited course manuals by building the getCollects call on the CourselistApi
 * service and giving it, with the listener, to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.curriculum.courselist;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.courselist.CourselistApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetCollectCourselistTaskImp extends SingleTaskExecute<CourselistApi,
        List<Courselist>> implements GetCollectCourselistTask {

    public GetCollectCourselistTaskImp() {
        super(CourselistApi.class);
    }

    @Override
    public void get(int index, int size, OnResultListener<List<Courselist>, NetworkError> listener) {
        // No range check is made here, so the server decides what out-of-range values return.
        task(getService().getCollects(index, size), listener);
    }
}
