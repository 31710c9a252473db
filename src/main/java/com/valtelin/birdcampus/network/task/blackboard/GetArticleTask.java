package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取帖子的网络请求方法
 */
public interface GetArticleTask extends BaseTask {
    /**
     *
     * @param index 索引（下标）
     * @param size 需要的大小
     * @param listener 结果监听者
     */
    void get(int index, int size,OnResultListener<List<Article>, NetworkError> listener);
}
