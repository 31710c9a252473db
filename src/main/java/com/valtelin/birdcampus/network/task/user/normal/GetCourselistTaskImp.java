/*
 * Loads the course list through NormalUserApi's getCourselist, passing guid, pageSize and
 * currentPage unchanged and in that order. Delivery of the List<Courselist> or NetworkError is
 * left to the inherited task helper. Here the size comes before the page, the reverse of the
 * num-then-size order used for messages.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.NormalUserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetCourselistTaskImp extends SingleTaskExecute<NormalUserApi, List<Courselist>> implements GetCourselistTask {

    public GetCourselistTaskImp() {
        super(NormalUserApi.class);
    }

    @Override
    public void get(String guid, int pageSize, int currentPage, OnResultListener<List<Courselist>, NetworkError> onResultListener) {
        task(getService().getCourselist(guid, pageSize, currentPage), onResultListener);
    }
}
