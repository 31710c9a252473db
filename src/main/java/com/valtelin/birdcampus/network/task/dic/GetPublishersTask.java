/*
 * Declares the contract for fetching the publishers list as a List of Publisher, with the listener
 * as its only parameter.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetPublishersTask extends BaseTask {
    void get(OnResultListener<List<Publisher>, NetworkError> listener);
}
