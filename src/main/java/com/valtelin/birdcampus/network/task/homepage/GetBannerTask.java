/*
 * Declares a parameterless fetch of the homepage banners; the listener receives a HomepageBanner
 * list or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.homepage.HomepageBanner;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetBannerTask extends BaseTask {
    void get(OnResultListener<List<HomepageBanner>, NetworkError> listener);
}
