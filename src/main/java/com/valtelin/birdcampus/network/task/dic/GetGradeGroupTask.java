/*
 * Declares the contract for fetching the grade type groups as a List of TypeGroup, with no input
 * besides the listener.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetGradeGroupTask extends BaseTask {
    void get(OnResultListener<List<TypeGroup>, NetworkError> listener);
}
