/*
 * Fetches the timetable by building a CourseApi getTabletime call from week and terms and passing
 * it, with the listener, to the task() method inherited from SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.tabletime;

import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetTabletimeTaskImp extends SingleTaskExecute<CourseApi, List<Timetable>> implements GetTabletimeTask {

    public GetTabletimeTaskImp() {
        // CourseApi must match the class's service type parameter for getService() to offer
        // getTabletime.
        super(CourseApi.class);
    }

    @Override
    public void get(int week, int terms, OnResultListener<List<Timetable>, NetworkError> listener) {
        // Differs from the hidden timetable task only in calling getTabletime instead of
        // getHideTabletime.
        task(getService().getTabletime(week,terms),listener);
    }
}
