/*
 * Generic payment request. pay sends the parameter map and reports a result of type T, either text
 * or an image here, or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.Map;

public interface PayAgentTask<T> extends BaseTask {

    void pay(OnResultListener<T, NetworkError> onResultListener, Map<String, String> params);
}
