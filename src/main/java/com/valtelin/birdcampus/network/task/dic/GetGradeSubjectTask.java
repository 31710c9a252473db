/*
 * Declares the contract for fetching a List of GradeSubject entries, taking no parameters besides
 * the listener.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetGradeSubjectTask extends BaseTask {

    void get(OnResultListener<List<GradeSubject>,NetworkError> listener);
}
