/*
 * Contract for loading a user's timetable entries by guid, a page at a time given a page size and
 * current page, as a list of Timetable or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取课表
 */
public interface GetCourseTask extends BaseTask {

    void get(String guid, int pageSize, int currentPage, OnResultListener<List<Timetable>, NetworkError> onResultListener);

}
