/*
 * Implements grade group loading with a single parameterless DicApi.gradeTypes call, passed with
 * the listener to the inherited task helper; GetGradeTaskImp yields the same List of TypeGroup
 * type but calls grade instead.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetGradeGroupTaskImp extends SingleTaskExecute<DicApi, List<TypeGroup>> implements
        GetGradeGroupTask {


    public GetGradeGroupTaskImp() {
        super(DicApi.class);
    }

    @Override
    public void get(OnResultListener<List<TypeGroup>, NetworkError> listener) {

        task(getService().gradeTypes(), listener);
    }
}
