/*
 * Contract for loading a page of recommended CourseItem entries.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetRecommendCourseTask
 *
 * 获取推荐课程信息
 */
public interface GetRecommendCourseTask extends BaseTask {

    /**
     * type is forwarded alongside page and pageSize; the listener gets a CourseItem list or a
     * NetworkError.
     */
    void get(int page, int pageSize, int type, OnResultListener<List<CourseItem>, NetworkError> listener);
}
