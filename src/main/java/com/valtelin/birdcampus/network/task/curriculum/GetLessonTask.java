/*
 * Contract for loading a single Lesson by its guid, with the Lesson or a NetworkError handed to
 * the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * GetLessonTask
 *
 * 获取课时信息的任务类
 */
public interface GetLessonTask extends BaseTask {

    void get(String guid, OnResultListener<Lesson, NetworkError> listener);
}
