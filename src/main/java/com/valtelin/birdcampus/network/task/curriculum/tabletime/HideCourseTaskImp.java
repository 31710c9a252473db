/*
 * Hides a course by packing the user id and eid into a CourseHideDto and sending it through
 * CourseApi hideCourse, with the call handed to the task() method inherited from
 * SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.tabletime;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.dto.CourseHideDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class HideCourseTaskImp extends SingleTaskExecute<CourseApi, Boolean> implements HideCourseTask {

    public HideCourseTaskImp() {
        // Shares CourseApi with the timetable tasks.
        super(CourseApi.class);
    }

    @Override
    public void hide(String userid, String eid, OnResultListener<Boolean, NetworkError> listener) {
        // Unlike the other tasks, the arguments go to the service inside a DTO, not as separate
        // parameters.
        CourseHideDto dto = new CourseHideDto();
        dto.setEid(eid);
        dto.setUserid(userid);
        // A fresh DTO is built on each call, so no state carries between requests.
        task(getService().hideCourse(dto),listener);
    }
}
