/*
 * Contract for keyword search suggestions.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.SearchSuggest;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 搜索
 */
public interface SearchTask extends BaseTask {
    /**
     * type is a plain int whose values are not defined here, and results are SearchSuggest items
     * with no paging.
     */
    void search(String keyword, int type, OnResultListener<List<SearchSuggest>, NetworkError> listener);
}
