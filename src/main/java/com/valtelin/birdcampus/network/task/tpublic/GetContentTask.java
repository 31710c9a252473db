/*
 * Declares a fetch of the content for an id, reported to the listener as a String or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetContentTask extends BaseTask {
    void get(String id, OnResultListener<String, NetworkError> onResultListener);
}
