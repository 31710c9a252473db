/*
 * Contract for loading the materials of a lesson, identified by lessonId, with a list of Material
 * or a NetworkError passed to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetLessonMaterialsTask
 *
 * 获取课时资料信息任务
 */
public interface GetLessonMaterialsTask extends BaseTask {

    void get(String lessonId, OnResultListener<List<Material>, NetworkError> listener);
}
