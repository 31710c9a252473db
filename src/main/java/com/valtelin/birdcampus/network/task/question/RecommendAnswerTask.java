/*
 * Contract for fetching recommended answers for a user, one page at a time.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 推荐回答
 */
public interface RecommendAnswerTask extends BaseTask {
    /**
     * Items are AnswerItem rather than Answer, userId is an int, and no page size is passed.
     */
    void get(int userId, int page, OnResultListener<List<AnswerItem>, NetworkError> listener);
}
