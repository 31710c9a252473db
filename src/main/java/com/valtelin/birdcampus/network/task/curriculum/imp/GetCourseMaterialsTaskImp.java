/*
 * Retrieves the material list of a course. It wraps CourseApi.getMaterials for the course GUID and
 * passes the call and listener to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseMaterialsTask;

import java.util.List;

public class GetCourseMaterialsTaskImp extends SingleTaskExecute<CourseApi, List<Material>> implements GetCourseMaterialsTask {
    public GetCourseMaterialsTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void get(String courseGuid, OnResultListener<List<Material>, NetworkError> listener) {
        task(getService().getMaterials(courseGuid), listener);
    }
}
