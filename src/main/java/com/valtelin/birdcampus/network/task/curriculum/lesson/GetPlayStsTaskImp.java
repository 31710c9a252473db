/*
 * Fetches an Sts entity by building a LessonApi getPlaySts call from one id and passing it, with
 * the listener, to the task() method inherited from SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.lesson;

import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetPlayStsTaskImp extends SingleTaskExecute<LessonApi, Sts> implements GetPlayStsTask {
    public GetPlayStsTaskImp() {
        // Shares LessonApi with the play auth task, so both lesson calls go through the same
        // service type.
        super(LessonApi.class);
    }

    @Override
    public void get(String id, OnResultListener<Sts, NetworkError> listener) {
        // The id is forwarded as given; any validation rests with the service.
        task(getService().getPlaySts(id),listener);
    }
}
