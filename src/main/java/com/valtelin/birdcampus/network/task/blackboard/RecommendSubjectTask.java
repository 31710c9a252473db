/*
 * Requests a list of BSubject items with no paging or filter parameters; cancel is inherited from
 * BaseTask.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 推荐板块
 */
public interface RecommendSubjectTask extends BaseTask{
    /**
     * The method returns nothing, so the result arrives only through the listener, as a list or a
     * NetworkError.
     */
    void get(OnResultListener<List<BSubject>,NetworkError> listener);
}
