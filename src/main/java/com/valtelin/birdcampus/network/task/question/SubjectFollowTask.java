/*
 * Contract for following and unfollowing a subject.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 主题关注
 */
public interface SubjectFollowTask extends BaseTask {

    /**
     * by names the follower, and both calls report a Boolean or a NetworkError.
     */
    void follow(String subjectId, String by, OnResultListener<Boolean, NetworkError> listener);

    /**
     * Takes the same arguments as follow.
     */
    void unFollow(String subjectId, String by, OnResultListener<Boolean, NetworkError> listener);

}
