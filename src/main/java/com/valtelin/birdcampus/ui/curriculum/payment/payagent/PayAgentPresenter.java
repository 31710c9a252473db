/*
 * Connects a payment fragment to a PayAgentTask whose result type is T, passing that result to the
 * view's paySucceed unchanged. The constructor registers the presenter with the view. pay forwards
 * the params and routes the task's success or failure to the view. onDestroy drops the view and
 * cancels the task, so results that arrive later are discarded.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tpublic.PayAgentTask;

import java.util.Map;

public class PayAgentPresenter<T> implements PayAgentContract.Presenter {

    private PayAgentContract.View mView;
    private PayAgentTask mTask;

    public PayAgentPresenter(PayAgentContract.View view,PayAgentTask<T> task) {
        mView = view;
        mView.setPresenter(PayAgentPresenter.this);
        mTask=task;
    }
    @Override
    public void attach(PayAgentContract.View view) {
        // Also calls setPresenter again, so the view and the presenter point at each other once
        // more after onDestroy has cleared mView.
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void pay(Map<String,String> params) {
        mTask.pay(new OnResultListener<T, NetworkError>() {
            @Override
            public void onSuccess(T data) {
                // mView is null after onDestroy; this check keeps a result that arrives afterwards
                // from reaching a destroyed fragment. onFailure uses the same guard.
                if (mView != null) {
                    mView.paySucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.payFailure(error.getMessage());
                }
            }
        },params);
    }

    @Override
    public void onDestroy() {
        mView = null;
        if (mTask != null) {
            mTask.cancel();
        }
    }
}
