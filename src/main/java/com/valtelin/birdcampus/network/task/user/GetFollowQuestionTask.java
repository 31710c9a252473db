/*
 * Declares a paged request for the questions the user follows, which delivers either a list of
 * Question objects or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * Description: 获取我的关注的Task
 */
public interface GetFollowQuestionTask extends BaseTask {

    void get(int page, int pageSize, OnResultListener<List<Question>, NetworkError> listener);
}
