/*
 * Contract for search suggestions: a search word wd and an offset go in, and the listener receives
 * a list of suggestion strings or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * SearchAssociateTask
 *
 * 搜索助记任务
 */
public interface SearchAssociateTask extends BaseTask {

    void associate(String wd, int offset, OnResultListener<List<String>, NetworkError> listener);
}
