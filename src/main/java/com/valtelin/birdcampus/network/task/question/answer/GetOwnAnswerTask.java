/*
 * Declares a paged fetch of the own-answers list, delivering a list of AnswerItem or a
 * NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.question.answer;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetOwnAnswerTask extends BaseTask {
    void get(int page, int size, OnResultListener<List<AnswerItem>, NetworkError> listener);
}
