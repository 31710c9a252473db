/*
 * Declares a paged fetch of DayChoice entries by page number and page size, answered with a
 * DayChoice list or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetDayChoiceTask extends BaseTask {

    void get(int page, int size, OnResultListener<List<DayChoice>, NetworkError> listener);
}
