/*
 * Fetches one page of replies for a course comment through CourseApi.getReply, with the inherited
 * task method returning the comment list or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.GetReplyTask;

import java.util.List;

public class GetCourseReplyTask extends SingleTaskExecute<CourseApi, List<Comment>>
        implements GetReplyTask {

    public GetCourseReplyTask() {
        super(CourseApi.class);
    }

    /**
     * It has the same signature as GetCourseCommentTask.get but calls getReply, so the id here
     * identifies what the replies belong to; the paging values are not validated.
     */
    @Override
    public void get(String id, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getReply(id, page, pageSize), listener);
    }
}
