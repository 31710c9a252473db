/*
 * Contract for paging through favorited course manuals, with index and size sent unchanged as path
 * segments of the request.
 */
package com.valtelin.birdcampus.network.task.curriculum.courselist;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCollectCourselistTask extends BaseTask {
    void get(int index, int size, OnResultListener<List<Courselist>, NetworkError> listener);
}
