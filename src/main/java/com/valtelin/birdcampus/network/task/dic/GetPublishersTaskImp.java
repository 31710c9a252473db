/*
 * Implements publisher loading by passing the parameterless DicApi.publishers call together with
 * the listener to the inherited task helper, which delivers either the List of Publisher or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetPublishersTaskImp extends SingleTaskExecute<DicApi, List<Publisher>> implements
        GetPublishersTask {
    public GetPublishersTaskImp() {
        super(DicApi.class);
    }

    @Override
    public void get(OnResultListener<List<Publisher>, NetworkError> listener) {
        task(getService().publishers(),listener);
    }
}
