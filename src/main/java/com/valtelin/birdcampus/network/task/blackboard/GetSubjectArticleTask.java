package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * Lists the articles of one board, a page at a time. subjectId is an int, unlike the String ids
 * used elsewhere.
 */
public interface GetSubjectArticleTask extends BaseTask {
    /**
     *
     * @param subjectId 板块id
     * @param index 索引（下标）
     * @param size 需要的大小
     * @param listener 结果监听者
     */
    void get(int subjectId,int index, int size,OnResultListener<List<Article>, NetworkError> listener);
}
