/*
 * Fetches hidden timetable entries by building a CourseApi getHideTabletime call from week and
 * terms and passing it, with the listener, to the task() method inherited from SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.tabletime;

import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetHideTabletimeTaskImp extends SingleTaskExecute<CourseApi, List<Timetable>>  implements GetHideTableTimeTask {

    public GetHideTabletimeTaskImp() {
        // The hidden list comes from CourseApi, the same service as the visible timetable and
        // hide/recover tasks.
        super(CourseApi.class);
    }

    @Override
    public void get(int week, int terms, OnResultListener<List<Timetable>, NetworkError> listener) {
        // week and terms are forwarded as plain ints with no range checks.
        task(getService().getHideTabletime(week,terms),listener);
    }
}
