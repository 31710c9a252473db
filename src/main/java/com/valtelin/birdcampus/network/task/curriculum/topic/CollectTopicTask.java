/*
 * Declares the contract for collecting a topic for a user by eid, with a Boolean outcome or a
 * NetworkError delivered to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface CollectTopicTask extends BaseTask {

    void collect(String userid, String eid,
                 OnResultListener<Boolean, NetworkError> listener);
}
