/*
 * Implements province loading by handing the parameterless DicApi.province call and the listener
 * to the inherited task helper, the same single-call pattern as the other DicApi tasks here.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetProvinceTaskImp extends SingleTaskExecute<DicApi, List<Province>> implements
        GetProvinceTask {

    public GetProvinceTaskImp() {
        super(DicApi.class);
    }

    @Override
    public void get(OnResultListener<List<Province>, NetworkError> listener) {
        task(getService().province(), listener);
    }
}
