/*
 * Deletes a lesson comment through the LessonApi delete call, run by the inherited task method,
 * which reports a Boolean result or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;

public class DeleteCommentLessonTask extends SingleTaskExecute<LessonApi, Boolean>
        implements DeleteCommentTask {

    public DeleteCommentLessonTask() {
        super(LessonApi.class);
    }

    /**
     * The body goes unchanged to LessonApi.deleteComment; any paging, identifier or permission
     * rules are left to the request body and the server.
     */
    @Override
    public void delete(Comment.Delete body, OnResultListener<Boolean, NetworkError> listener) {
        task(getService().deleteComment(body), listener);
    }
}
