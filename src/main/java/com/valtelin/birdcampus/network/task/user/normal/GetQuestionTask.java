/*
 * Contract for paging through a user's questions by guid, page size and current page, returning a
 * list of Question or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetQuestionTask extends BaseTask {

    void get(String guid, int pageSize, int currentPage, OnResultListener<List<Question>, NetworkError> onResultListener);

}
