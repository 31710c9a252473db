/*
 * Contract for fetching one page of course manuals for a grade type, where index and size choose
 * the page.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCourselistsTask extends BaseTask {
    void get(int gradeType, int index, int size, OnResultListener<List<Courselist>, NetworkError> listener);
}
