/*
 * Declares the contract for fetching grades as a List of TypeGroup, sharing its result type with
 * GetGradeGroupTask.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetGradeTask extends BaseTask {
    void get(OnResultListener<List<TypeGroup>, NetworkError> listener);

}
