/*
 * Implements the paged DayChoice fetch over HomepageApi. Page and size pass unchanged to
 * getDayChoice, and that call goes with the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetDayChoiceTaskImp extends SingleTaskExecute<HomepageApi, List<DayChoice>> implements GetDayChoiceTask {

    public GetDayChoiceTaskImp() {
        super(HomepageApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<DayChoice>, NetworkError> listener) {
        // Neither value is validated here before the service call.
        task(getService().getDayChoice(page, size), listener);
    }
}
