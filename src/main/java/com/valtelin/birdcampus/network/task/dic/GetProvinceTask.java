/*
 * Declares the contract for fetching the list of provinces, delivered to the listener as a List of
 * Province or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.dic;

import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetProvinceTask extends BaseTask{
    void get(OnResultListener<List<Province>, NetworkError> listener);
}
