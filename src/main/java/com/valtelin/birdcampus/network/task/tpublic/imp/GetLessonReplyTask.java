/*
 * Fetches one page of replies for a lesson comment through LessonApi.getReply, and the inherited
 * task method delivers the comment list or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.GetReplyTask;

import java.util.List;

public class GetLessonReplyTask extends SingleTaskExecute<LessonApi, List<Comment>>
        implements GetReplyTask {

    public GetLessonReplyTask() {
        super(LessonApi.class);
    }

    /**
     * It is built the same way as GetLessonCommentTask.get, but calls getReply and implements
     * GetReplyTask; the arguments are forwarded unchanged.
     */
    @Override
    public void get(String id, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getReply(id, page, pageSize), listener);
    }
}
