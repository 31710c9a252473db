/*
 * Fetches the classify-subject list by passing the DicApi call for it, plus the listener, to the
 * inherited task helper. The constructor hands DicApi.class to the parent, which is the service
 * type getService returns here.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.ClassifySubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetClassifySubjectTaskImp extends SingleTaskExecute<DicApi, List<ClassifySubject>> implements GetClassifySubjectTask {

    public GetClassifySubjectTaskImp() {
        super( DicApi.class );
    }

    @Override
    public void get(OnResultListener<List<ClassifySubject>, NetworkError> listener) {
        task( getService().getClassifySubjectList(), listener );
    }
}
