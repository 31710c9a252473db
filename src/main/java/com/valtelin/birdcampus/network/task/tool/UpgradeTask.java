/*
 * Declares an update check that reports an Upgrade result or a NetworkError to the given listener.
 */
package com.valtelin.birdcampus.network.task.tool;

import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface UpgradeTask extends BaseTask {
    void check(OnResultListener<Upgrade, NetworkError> onResultListener);
}
