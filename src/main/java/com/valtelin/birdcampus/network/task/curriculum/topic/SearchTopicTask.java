/*
 * Declares the contract for searching topics by name, narrowed by type and hTypeId, with matches
 * returned as a List of Topic or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface SearchTopicTask extends BaseTask {
    /**查询专题
     * */
    void search(String name,int type,int hTypeId, OnResultListener<List<Topic>, NetworkError> listener);

}
