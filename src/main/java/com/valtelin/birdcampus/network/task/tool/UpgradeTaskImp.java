/*
 * Runs the update check on the inherited single-request executor, which is built with ToolApi.
 * check builds the upgrade request from the service and hands it, with the listener, to the
 * inherited task method.
 */
package com.valtelin.birdcampus.network.task.tool;

import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.ToolApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class UpgradeTaskImp extends SingleTaskExecute<ToolApi, Upgrade> implements UpgradeTask {

    public UpgradeTaskImp() {
        super(ToolApi.class);
    }

    @Override
    public void check(OnResultListener<Upgrade, NetworkError> onResultListener) {
        // Each check builds a fresh upgrade call instead of reusing an earlier one.
        task(getService().upgrade(), onResultListener);
    }
}
