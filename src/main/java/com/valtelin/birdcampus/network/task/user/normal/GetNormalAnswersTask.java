/*
 * Contract for paging through a user's answers by guid, page size and current page, returning a
 * list of AnswerItem or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 查看个人回答
 */
public interface GetNormalAnswersTask extends BaseTask {

    void get(String guid, int pageSize, int currentPage, OnResultListener<List<AnswerItem>, NetworkError> onResultListener);

}
