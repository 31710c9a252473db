/*
 * Contract for loading a course's catalog structure, with the outcome reported through an
 * OnResultListener typed on a CourseCatalog list and NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetCourseCatalogTask
 *
 * 获取课程目录结构
 */
public interface GetCourseCatalogTask extends BaseTask {

    void get(String courseid, OnResultListener<List<CourseCatalog>, NetworkError> listener);
}
