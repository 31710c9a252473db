/*
 * Contract for searching courses by the keyword wd, returning the page chosen by page and pageSize
 * as a CourseItem list, or a NetworkError, through the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * SearchCourseTask
 *
 * 查询课程关键词
 */
public interface SearchCourseTask extends BaseTask {

    void search(String wd, int page, int pageSize, OnResultListener<List<CourseItem>, NetworkError> listener);
}
