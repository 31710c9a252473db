/*
 * Deletes a course comment by passing the CourseApi delete call and the caller's listener to the
 * inherited task method, which delivers a Boolean or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;

public class DeleteCommentCourseTask extends SingleTaskExecute<CourseApi, Boolean>
        implements DeleteCommentTask {

    public DeleteCommentCourseTask() {
        super(CourseApi.class);
    }

    /**
     * This class does no validation of its own, and the Boolean result type must match the second
     * type argument given to SingleTaskExecute above.
     */
    @Override
    public void delete(Comment.Delete body, OnResultListener<Boolean, NetworkError> listener) {
        task(getService().deleteComment(body), listener);
    }
}
