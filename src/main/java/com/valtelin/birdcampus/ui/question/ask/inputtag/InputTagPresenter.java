/*
 * Runs tag searches for the view through a QuestionTagSearchTaskImp and reports results back on
 * the view. Empty text skips the network and reports a null result. onDestroy drops the view, so
 * results arriving afterwards are ignored.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtag;

import android.text.TextUtils;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.QuestionTagSearchTask;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTagSearchTaskImp;

import java.util.List;

public class InputTagPresenter implements InputTagContract.Presenter {
    private InputTagContract.View mView;
    private QuestionTagSearchTask mTask;
    public InputTagPresenter(InputTagContract.View view) {
        this.mView = view;
        // Registers itself on the view, so the view gets its presenter by constructing this
        // object.
        mView.setPresenter(this);
        mTask = new QuestionTagSearchTaskImp();
    }


    @Override
    public void cancleTask() {
        mTask.cancel();
    }

    @Override
    public void search(String text) {
        // Empty or null text reports a null result at once, with no request made.
        if (TextUtils.isEmpty(text)) {
            mView.searchSucceed(null);
        } else {
            mTask.search(text, new OnResultListener<List<String>, NetworkError>() {
                @Override
                public void onSuccess(List<String> instance) {
                    // The view may have been released by onDestroy before the request finishes.
                    if (mView != null) {
                        mView.searchSucceed(instance);
                    }
                }

                @Override
                public void onFailure(NetworkError exception) {
                    if (mView != null) {
                        mView.searchFailure(exception.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
