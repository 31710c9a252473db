/*
 * Pairs the tag search presenter with its view: the view starts a search, and results or an error
 * message come back through the view's callbacks.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtag;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

import java.util.List;

public interface InputTagContract {
    interface Presenter extends BasePresenter {
        void cancleTask();
        void search(String text);
    }
    interface View extends BaseView<Presenter> {
        void searchSucceed(List<String> result);
        void searchFailure(String msg);
    }
}
