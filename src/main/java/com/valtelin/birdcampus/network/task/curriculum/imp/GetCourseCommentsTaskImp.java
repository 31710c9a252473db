/*
 * Requests one page of comments on a course. The course GUID, page and pageSize go unchanged into
 * CourseApi.getComments, and that call runs through the inherited task helper with the caller's
 * listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseCommentsTask;

import java.util.List;

public class GetCourseCommentsTaskImp extends SingleTaskExecute<CourseApi, List<Comment>> implements GetCourseCommentsTask {

    public GetCourseCommentsTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void get(String courseGuid, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getComments(courseGuid, page, pageSize), listener);
    }
}
