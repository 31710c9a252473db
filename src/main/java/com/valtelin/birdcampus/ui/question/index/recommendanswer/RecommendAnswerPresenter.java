/*
 * Loads recommended answers through a RecommendAnswerTask and forwards each outcome to the
 * attached view, skipping delivery while no view is attached. refresh calls cancel on the task and
 * then requests page 0. loadMore requests the page it is given. A generation counter, raised on
 * each successful refresh, lets load-more pages requested before that refresh be discarded.
 * onDestroy detaches the view and cancels the task, so attach must run before a rebuilt view gets
 * results.
 */
package com.valtelin.birdcampus.ui.question.index.recommendanswer;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.RecommendAnswerTask;
import com.valtelin.birdcampus.network.task.question.imp.RecommendAnswerTaskImp;

import java.util.List;

public class RecommendAnswerPresenter implements RecommendAnswerContract.Presenter {

    private RecommendAnswerContract.View mView;

    private RecommendAnswerTask mTask;
    /**
     * Counts successful refreshes. loadMore compares its captured copy against this to detect a
     * reload in the meantime.
     */
    private int mRefreshGeneration = 0;

    /**
     * Calling setPresenter here is what gives the view its presenter reference.
     */
    public RecommendAnswerPresenter(RecommendAnswerContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new RecommendAnswerTaskImp();
    }

    @Override
    public void attach(RecommendAnswerContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int size) {
        mTask.cancel();
        mTask.get(0, size, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> result) {
                // Raised before notifying the view, so any load-more still in flight now holds an
                // older value.
                mRefreshGeneration++;
                if (mView != null){
                    mView.refreshSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    mView.refreshFailure(error.getCode(), error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int size) {
        // Captured now so the callback can tell whether a refresh succeeded while this page was
        // loading.
        final int generation = mRefreshGeneration;
        mTask.get(index, size, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> result) {
                // Example: loadMore captures 2, then a refresh succeeds and makes it 3. This page
                // is ignored, so it is not appended after the fresh page 0 and index is not
                // advanced.
                if (mView != null && generation == mRefreshGeneration){
                    mView.loadMoreSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    mView.loadMoreFailure(error.getCode(), error.getMessage());
                }
            }
        });
    }
}
