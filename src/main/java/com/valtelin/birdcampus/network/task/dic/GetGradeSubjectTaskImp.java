/*
 * Implements GradeSubject loading through DicApi.getClassifySubjects, which takes no arguments;
 * the call and the listener go to the inherited task helper, which reports the list or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetGradeSubjectTaskImp extends SingleTaskExecute<DicApi,List<GradeSubject>> implements GetGradeSubjectTask{
    public GetGradeSubjectTaskImp() {
        super(DicApi.class);
    }
    @Override
    public void get(OnResultListener<List<GradeSubject>, NetworkError> listener) {
        task(getService().getClassifySubjects(),listener);
    }
}
