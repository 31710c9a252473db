/*
 * Fetches the catalog of one course as a list of CourseCatalog entries. It builds the CourseApi
 * catalog call for the given course GUID and hands it, together with the caller's listener, to the
 * inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseCatalogTask;

import java.util.List;

public class GetCourseCatalogTaskImp extends SingleTaskExecute<CourseApi, List<CourseCatalog>> implements GetCourseCatalogTask {

    /**
     * Passing CourseApi.class keeps the service from getService() in line with the first type
     * argument of SingleTaskExecute.
     */
    public GetCourseCatalogTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void get(String courseGuid, OnResultListener<List<CourseCatalog>, NetworkError> listener) {
        task(getService().catalog(courseGuid), listener);
    }
}
