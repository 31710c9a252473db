/*
 * Fetches one page of comments for a lesson by passing the id and paging values to
 * LessonApi.getComments and running the call through the inherited task method.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.GetCommentTask;

import java.util.List;

public class GetLessonCommentTask extends SingleTaskExecute<LessonApi, List<Comment>>
        implements GetCommentTask {

    public GetLessonCommentTask() {
        super(LessonApi.class);
    }

    /**
     * The listener receives the comment list or a NetworkError from the inherited task method;
     * page and pageSize are forwarded without adjustment or bounds checks.
     */
    @Override
    public void get(String id, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getComments(id, page, pageSize), listener);
    }
}
