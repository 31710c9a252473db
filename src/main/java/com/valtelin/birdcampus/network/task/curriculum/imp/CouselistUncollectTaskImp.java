/*
 * Removes a course manual from the favorites: uncollect puts the user id and eid into a
 * CourseCollectDto and sends it as the body of the DELETE call, leaving execution to the inherited
 * task method.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.courselist.CourselistApi;
import com.valtelin.birdcampus.network.dto.CourseCollectDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.CourselistUncollectTask;

public class CouselistUncollectTaskImp extends SingleTaskExecute<CourselistApi, Boolean>
        implements CourselistUncollectTask {

    public CouselistUncollectTaskImp() {
        super(CourselistApi.class);
    }

    @Override
    public void uncollect(String userid, String eid, OnResultListener<Boolean, NetworkError> listener) {
        CourseCollectDto dto = new CourseCollectDto();
        dto.setEid(eid);
        dto.setUserid(userid);
        // Same path and body shape as collecting; only the DELETE method tells the server this is
        // a removal.
        task(getService().unCollect(dto), listener);
    }
}
