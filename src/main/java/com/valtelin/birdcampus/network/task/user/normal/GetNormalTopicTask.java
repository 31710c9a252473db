/*
 * Contract for paging through a user's topics by guid, page size and current page, returning a
 * list of Topic or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 查看个人话题
 */
public interface GetNormalTopicTask extends BaseTask {

    void get(String guid, int pageSize, int currentPage, OnResultListener<List<Topic>, NetworkError> onResultListener);

}
