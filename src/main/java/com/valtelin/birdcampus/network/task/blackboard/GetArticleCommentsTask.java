package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 讨论区相关接口方法
 */
public interface GetArticleCommentsTask extends BaseTask {

    /**
     * 获取讨论列表
     * @param articleId 文章id
     */
     void get(String articleId,int index,int size, OnResultListener<List<Comment>, NetworkError> listener);
}
