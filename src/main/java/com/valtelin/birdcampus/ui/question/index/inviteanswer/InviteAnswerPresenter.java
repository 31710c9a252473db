/*
 * Fetches pages of questions through a single InviteAnswerTask and forwards the results to
 * whichever view is attached. refresh calls cancel on the task and then requests page 0. loadMore
 * requests the given page and tags it with the current refresh generation, so a successful page
 * that arrives after a newer successful refresh is dropped. onDestroy detaches the view, after
 * which every callback is ignored until attach supplies a new one.
 */
package com.valtelin.birdcampus.ui.question.index.inviteanswer;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.InviteAnswerTask;
import com.valtelin.birdcampus.network.task.question.imp.InviteAnswerTaskImp;

import java.util.List;

public class InviteAnswerPresenter implements InviteAnswerContract.Presenter {

    private InviteAnswerContract.View mView;
    private InviteAnswerTask mTask;
    /**
     * Counts successful refreshes. For example, a load-more starts at 3, then a refresh succeeds
     * and makes it 4; the older page is discarded instead of appended to the new list, and the
     * fragment's index stays at 1.
     */
    private int mRefreshGeneration = 0;

    public InviteAnswerPresenter(InviteAnswerContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        mTask = new InviteAnswerTaskImp();
    }

    @Override
    public void attach(InviteAnswerContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        // The same task object serves refresh, loadMore and onDestroy, so cancel here also applies
        // to a load-more started on it.
        mTask.cancel();
        mTask.get(0, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                mRefreshGeneration++;
                if (mView != null) mView.refreshSucceed(data);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) mView.refreshFailure(e.getMessage());
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        // Captured when the request starts so onSuccess can compare it with the count at delivery
        // time.
        final int generation = mRefreshGeneration;
        mTask.get(index, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                if (mView != null && generation == mRefreshGeneration) mView.loadMoreSucceed(data);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) mView.loadMoreFailure(e.getMessage());
            }
        });
    }
}
