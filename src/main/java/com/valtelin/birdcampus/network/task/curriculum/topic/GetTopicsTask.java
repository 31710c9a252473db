/*
 * Declares the contract for listing topics filtered by grade type and subject, one page at a time
 * via pages, as a List of Topic.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetTopicsTask extends BaseTask {

    void get(int gradeTypeId, int subjectId,int pages,
             OnResultListener<List<Topic>, NetworkError> listener);
}
