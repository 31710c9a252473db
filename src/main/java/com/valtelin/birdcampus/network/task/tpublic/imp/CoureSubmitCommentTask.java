/*
 * Submits a comment on a course by handing the CourseApi comment call and the caller's listener to
 * the inherited task method, which reports the created Comment or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;

public class CoureSubmitCommentTask extends SingleTaskExecute<CourseApi, Comment>
        implements SubmitCommentTask {
    /**
     * CourseApi.class is given to the superclass, and getService() below is then used as a
     * CourseApi; both must name the same interface.
     */
    public CoureSubmitCommentTask() {
        super(CourseApi.class);
    }

    @Override
    public void submit(Comment.Submit comment, OnResultListener<Comment, NetworkError> listener) {
        task(getService().comment(comment), listener);
    }
}
