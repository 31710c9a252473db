/*
 * Contract for loading one page of a user's course list by guid, page size and current page; the
 * listener gets a list of Courselist or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取课程列表
 */
public interface GetCourselistTask extends BaseTask {

    void get(String guid, int pageSize, int currentPage, OnResultListener<List<Courselist>, NetworkError> onResultListener);

}
