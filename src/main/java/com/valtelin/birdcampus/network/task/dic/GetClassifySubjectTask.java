/*
 * Declares the task that fetches the classify-subject list and reports either the list or a
 * NetworkError to a listener; cancel, used by the presenter, comes from BaseTask.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.ClassifySubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetClassifySubjectTask extends BaseTask {

    void get(final OnResultListener<List<ClassifySubject>, NetworkError> listener);

}
