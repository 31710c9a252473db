/*
 * Requests one page of comments on a lesson. The GUID, page and pageSize go unchanged into
 * LessonApi.getComments, and the call runs through the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonCommentTask;

import java.util.List;

public class GetLessonCommentTaskImp extends SingleTaskExecute<LessonApi, List<Comment>> implements GetLessonCommentTask {
    public GetLessonCommentTaskImp() {
        super(LessonApi.class);
    }

    @Override
    public void get(String guid, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getComments(guid, page, pageSize), listener);
    }
}
