/*
 * Declares the contract for fetching the subjects for the grade given by gradeId, returned to the
 * listener as a List of Subject.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetSubjectTask extends BaseTask {
    void get(int gradeId,OnResultListener<List<Subject>, NetworkError> listener);
}
