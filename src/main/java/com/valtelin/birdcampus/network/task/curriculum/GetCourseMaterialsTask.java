/*
 * Contract for loading a list of Material entries; the lookup key is passed as eguid, and the
 * results or a NetworkError go to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetCourseMaterialsTask
 */
public interface GetCourseMaterialsTask extends BaseTask {

    void get(String eguid, OnResultListener<List<Material>, NetworkError> listener);
}
