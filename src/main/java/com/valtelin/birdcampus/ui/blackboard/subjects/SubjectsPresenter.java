/*
 * Fetches subject lists for a block through one shared task object and forwards results to the
 * view. A counter bumped on each successful refresh lets load-more drop pages requested before the
 * list was replaced. After onDestroy the view is null, so any callback that still arrives is
 * ignored.
 */
package com.valtelin.birdcampus.ui.blackboard.subjects;

import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.blackboard.GetBBSubjectsTask;
import com.valtelin.birdcampus.network.task.blackboard.imp.GetBBSubjectTaskImp;

import java.util.List;

public class SubjectsPresenter implements SubjectsContract.Presenter {

    private SubjectsContract.View mView;

    private GetBBSubjectsTask mTask;
    /**
     * Counts successful refreshes; loadMore compares its own snapshot against this value.
     */
    private int mRefreshGeneration = 0;

    public SubjectsPresenter(SubjectsContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetBBSubjectTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int blockId) {
        // Passes 0 as the first argument, where loadMore passes its own first argument.
        mTask.get(0, blockId, new OnResultListener<List<BSubject>, NetworkError>() {
            @Override
            public void onSuccess(List<BSubject> response) {
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(response);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int from, int to) {
        // The snapshot is taken when the request is made. For example, if it is 3 here and a
        // refresh succeeds first, the counter reads 4 at callback and the page is dropped rather
        // than appended to the new list. Failures are not checked against it.
        final int generation = mRefreshGeneration;
        mTask.get(from, to, new OnResultListener<List<BSubject>, NetworkError>() {
            @Override
            public void onSuccess(List<BSubject> response) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(response);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadMoreFailure(error.getMessage());
                }

            }
        });

    }
}
