/*
 * Implements the banner fetch over HomepageApi. getBanner takes no arguments, and its call is
 * handed with the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.homepage.HomepageBanner;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetBannerTaskImp extends SingleTaskExecute<HomepageApi, List<HomepageBanner>> implements GetBannerTask {
    public GetBannerTaskImp() {
        // Supplies HomepageApi.class, matching the type argument through which getBanner is
        // reached.
        super(HomepageApi.class);
    }

    @Override
    public void get(OnResultListener<List<HomepageBanner>, NetworkError> listener) {
        task(getService().getBanner(), listener);
    }
}
