/*
 * Implements grade loading through the parameterless DicApi.grade call, passed with the listener
 * to the inherited task helper; it differs from GetGradeGroupTaskImp only in which DicApi method
 * it calls.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetGradeTaskImp extends SingleTaskExecute<DicApi, List<TypeGroup>> implements
        GetGradeTask {


    public GetGradeTaskImp() {
        super(DicApi.class);
    }

    @Override
    public void get(OnResultListener<List<TypeGroup>, NetworkError> listener) {

        task(getService().grade(), listener);
    }
}
