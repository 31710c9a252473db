/*
 * Defines the view and presenter pair for the payment fragments: the view is generic over its
 * success result type, and the presenter attaches a view and starts a payment from a parameter
 * map.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

import java.util.Map;

public interface PayAgentContract {
    interface View<U> extends BaseView<Presenter> {
        void paySucceed(U result);
        void payFailure(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void attach(PayAgentContract.View view);
        void pay(Map<String,String> params);
    }
}
