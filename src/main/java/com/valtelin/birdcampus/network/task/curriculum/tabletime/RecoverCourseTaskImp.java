/*
 * Restores a hidden course by packing the user id and eid into a CourseHideDto and sending it
 * through CourseApi recoverCourse, with the call handed to the task() method inherited from
 * SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.tabletime;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.dto.CourseHideDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class RecoverCourseTaskImp extends SingleTaskExecute<CourseApi, Boolean> implements RecoverCourseTask {

    public RecoverCourseTaskImp() {
        // Uses CourseApi, the same service type as the hide task.
        super(CourseApi.class);
    }

    @Override
    public void recover(String userid, String eid, OnResultListener<Boolean, NetworkError> listener) {
        // Reuses CourseHideDto, the type the hide task uses, so both requests carry the same
        // userid and eid fields.
        CourseHideDto dto = new CourseHideDto();
        dto.setUserid(userid);
        dto.setEid(eid);
        // Only the service method differs from hiding: recoverCourse instead of hideCourse.
        task(getService().recoverCourse(dto),listener);
    }
}
