/*
 * Contract for loading one page of a lesson's comments, chosen by page and pageSize, with the
 * Comment list or a NetworkError sent to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetLessonCommentTask
 */
public interface GetLessonCommentTask extends BaseTask {

    void get(String lessonId, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener);
}
