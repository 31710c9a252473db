/*
 * Searches courses by keyword one page at a time. The keyword, page and pageSize go into
 * CurriculumSearchApi.search, and the CourseItem list comes back through the inherited task
 * helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.CurriculumSearchApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.SearchCourseTask;

import java.util.List;

public class SearchCourseTaskImp extends SingleTaskExecute<CurriculumSearchApi, List<CourseItem>> implements SearchCourseTask {

    public SearchCourseTaskImp() {
        super(CurriculumSearchApi.class);
    }

    @Override
    public void search(String keyword, int page, int pageSize, OnResultListener<List<CourseItem>, NetworkError> listener) {
        task(getService().search(keyword, page, pageSize), listener);
    }
}
