package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * @<描述> 根据条件获获取板块信息
 */
public interface GetBBSubjectsTask extends BaseTask {
    /**
     * 获取板块信息
     */
    void get(int index,int size,OnResultListener<List<BSubject>,NetworkError> listener);
}
