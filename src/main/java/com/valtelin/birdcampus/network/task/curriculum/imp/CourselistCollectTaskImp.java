/*
 * Adds a course manual to the favorites: collect puts the user id and eid into a CourseCollectDto,
 * builds the POST call from it and gives the Observable and listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.courselist.CourselistApi;
import com.valtelin.birdcampus.network.dto.CourseCollectDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.CouselistCollectTask;

public class CourselistCollectTaskImp extends SingleTaskExecute<CourselistApi, Boolean>
        implements CouselistCollectTask {

    public CourselistCollectTaskImp() {
        super(CourselistApi.class);
    }

    @Override
    public void collect(String userid, String eid, OnResultListener<Boolean, NetworkError> listener) {
        // A new DTO is made on each call, so two requests never share a body.
        CourseCollectDto dto = new CourseCollectDto();
        dto.setEid(eid);
        dto.setUserid(userid);
        task(getService().collect(dto), listener);
    }
}
