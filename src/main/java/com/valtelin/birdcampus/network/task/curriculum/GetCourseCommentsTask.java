/*
 * Contract for loading one page of comments on a course.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetCourseCommentsTask
 *
 * 获取课程的评论信息列表
 */
public interface GetCourseCommentsTask extends BaseTask {

    /**
     * page and pageSize select the slice of comments to request; the listener receives that slice
     * as a Comment list or a NetworkError.
     */
    void get(String courseId, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener);
}
