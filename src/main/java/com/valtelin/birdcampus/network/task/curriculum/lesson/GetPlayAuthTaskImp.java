/*
 * Gets the play auth string by building a LessonApi getPlayAuth call and handing it, together with
 * the caller's listener, to the task() method inherited from SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.lesson;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetPlayAuthTaskImp extends SingleTaskExecute<LessonApi, String> implements GetPlayAuthTask {

    public GetPlayAuthTaskImp() {
        // Passing LessonApi.class matches the LessonApi type parameter, so getService() offers
        // getPlayAuth.
        super(LessonApi.class);
    }

    @Override
    public void get(String userid, String eid, OnResultListener<String, NetworkError> listener) {
        // Arguments go through unchanged, userid then eid, with no null or empty checks.
        task(getService().getPlayAuth(userid,eid),listener);
    }
}
