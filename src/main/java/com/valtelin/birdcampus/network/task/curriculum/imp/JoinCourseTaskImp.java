/*
 * Joins a user to a course and yields a PreviewCourseOrder. It packs the course GUID and user id
 * into a CourseJoinDto, sends that through CoursePayApi.joinCourse, and hands the call to the
 * inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.CourseJoinDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.JoinCourseTask;

public class JoinCourseTaskImp extends SingleTaskExecute<CoursePayApi, PreviewCourseOrder> implements JoinCourseTask {
    public JoinCourseTaskImp() {
        super(CoursePayApi.class);
    }

    @Override
    public void joinCourse(String courseGuid, String userId, OnResultListener<PreviewCourseOrder, NetworkError> listener) {
        // A new DTO is built on each call, so the task instance keeps no request state between
        // joins.
        CourseJoinDto courseJoinDto = new CourseJoinDto();
        courseJoinDto.setGuid(courseGuid);
        courseJoinDto.setUserid(userId);
        task(getService().joinCourse(courseJoinDto), listener);
    }
}
