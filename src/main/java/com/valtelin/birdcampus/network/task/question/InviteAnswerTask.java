/*
 * Contract for fetching, page by page, the questions a user has been invited to answer.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 邀请回答（获取邀请我的好友的问题）
 */
public interface InviteAnswerTask extends BaseTask {
    /**
     * userId is an int here, while the answer and follow calls pass users as strings.
     */
    void get(int userId, int page, OnResultListener<List<Question>, NetworkError> listener);
}
