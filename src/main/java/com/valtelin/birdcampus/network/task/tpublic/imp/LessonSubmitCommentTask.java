/*
 * Submits a comment on a lesson by passing the LessonApi comment call and the caller's listener to
 * the inherited task method, which reports the created Comment or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;

public class LessonSubmitCommentTask extends SingleTaskExecute<LessonApi, Comment>
        implements SubmitCommentTask {

    public LessonSubmitCommentTask() {
        super(LessonApi.class);
    }

    /**
     * The Comment.Submit payload is forwarded unchanged; this class adds no validation, so
     * required fields must be filled in before submit is called.
     */
    @Override
    public void submit(Comment.Submit comment, OnResultListener<Comment, NetworkError> listener) {
        task(getService().comment(comment), listener);
    }
}
