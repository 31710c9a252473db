/*
 * Loads timetable entries through NormalUserApi. get passes guid, pageSize and currentPage in that
 * order to getCourse, and the inherited task helper delivers the List<Timetable> or error. Both
 * paging values are plain ints, so a swapped order would not be caught by the compiler.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.NormalUserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetCourseTaskImp extends SingleTaskExecute<NormalUserApi, List<Timetable>> implements GetCourseTask {

    public GetCourseTaskImp() {
        super(NormalUserApi.class);
    }

    @Override
    public void get(String guid, int pageSize, int currentPage, OnResultListener<List<Timetable>, NetworkError> onResultListener) {
        task(getService().getCourse(guid, pageSize, currentPage), onResultListener);
    }
}
