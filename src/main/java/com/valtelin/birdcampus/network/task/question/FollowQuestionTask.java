/*
 * Contract for following and unfollowing a question, and for paging through the questions a user
 * follows, with each result or NetworkError passed to a listener.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface FollowQuestionTask extends BaseTask {

    /**
     * follow and unFollow take the user as a String, yet getFollow below takes it as an int.
     */
    void follow(String questionId, String followedBy, OnResultListener<Boolean, NetworkError> listener);

    void unFollow(String questionId, String followedBy, OnResultListener<Boolean, NetworkError> listener);

    void getFollow(int userId, int page, OnResultListener<List<Question>, NetworkError> listener);
}
