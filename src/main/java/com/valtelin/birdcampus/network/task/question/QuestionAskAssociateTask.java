/*
 * Contract for requesting question suggestions that match a keyword.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.AskAssociate;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 搜索问题联想
 */
public interface QuestionAskAssociateTask extends BaseTask {
    /**
     * size is the number of AskAssociate entries requested, and there is no page parameter.
     */
    void associate(String keyword, int size, OnResultListener<List<AskAssociate>, NetworkError> listener);
}
