/*
 * Fetches invite-answer question pages through InviteAnswerTask and forwards each result to the
 * current view, ignoring results once the view has been cleared. A refresh always fetches page 0.
 * A refresh counter lets the presenter discard load-more responses that started before a later
 * successful refresh, so an old page is not appended to a newly replaced list.
 */
package com.valtelin.birdcampus.ui.question.inviteanswer;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.InviteAnswerTask;
import com.valtelin.birdcampus.network.task.question.imp.InviteAnswerTaskImp;

import java.util.List;

public class InviteAnswerPresenter implements InviteAnswerContract.Presenter {
    private InviteAnswerContract.View mView;
    private InviteAnswerTask mTask;
    private int mRefreshGeneration = 0;

    public InviteAnswerPresenter(InviteAnswerContract.View view) {
        this.mView = view;
        // Registers itself on the view, so constructing the presenter is enough to wire both
        // sides.
        mView.setPresenter(this);
        mTask = new InviteAnswerTaskImp();
    }

    @Override
    public void attach(InviteAnswerContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        mTask.get(0, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questions) {
                // Incremented before the view is notified, so any load-more still in flight
                // compares against the new value.
                mRefreshGeneration++;
                if(mView != null) mView.refreshSucceed(questions);
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null) mView.refreshFailure(error.getMessage());
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        // Captured when the request starts. For example, the value captured is 2, then a refresh
        // succeeds and makes it 3, so this page's success is dropped.
        final int generation = mRefreshGeneration;
        mTask.get(index, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questions) {
                if(mView != null && generation == mRefreshGeneration) mView.loadMoreSucceed(questions);
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null) mView.loadMoreFailure(error.getMessage());
            }
        });
    }
}
