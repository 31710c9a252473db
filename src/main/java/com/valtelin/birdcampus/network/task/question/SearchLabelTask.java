/*
 * Contract for a paged search of labels by keyword.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Label;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 搜索Label
 */
public interface SearchLabelTask extends BaseTask {

    /**
     * keyword, page and pageSize together select the slice, and results are a List of Label.
     */
    void search(String keyword, int page, int pageSize, OnResultListener<List<Label>, NetworkError> listener);
}
