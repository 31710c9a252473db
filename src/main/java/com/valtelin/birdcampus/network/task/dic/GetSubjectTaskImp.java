/*
 * Implements subject loading by forwarding gradeId unchanged to DicApi.getGradeSubject and handing
 * that call with the listener to the inherited task helper; unlike GetGradeSubjectTaskImp, whose
 * getClassifySubjects call takes no arguments, this one passes a grade id.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetSubjectTaskImp extends SingleTaskExecute<DicApi, List<Subject>> implements
        GetSubjectTask {

    public GetSubjectTaskImp() {
        super(DicApi.class);
    }

    @Override
    public void get(int gradeId,OnResultListener<List<Subject>, NetworkError> listener) {
        task(getService().getGradeSubject(gradeId),listener);
    }
}
