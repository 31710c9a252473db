/*
 * Fetches a user's answers in pages of 30 through one shared task object and passes the results to
 * the attached view. A generation counter goes up on every successful refresh; load-more results
 * requested before that refresh are then dropped instead of being appended to the new list.
 */
package com.valtelin.birdcampus.ui.user.answer;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.normal.GetNormalAnswersTask;
import com.valtelin.birdcampus.network.task.user.normal.GetNormalAnswersTaskImp;

import java.util.List;

public class UserAnswerPresenter implements UserAnswerContract.Presenter {

    /**
     * Size sent with every request, for both refresh and load-more.
     */
    final int PAGE_SIZE = 30;

    private UserAnswerContract.View mView;
    private GetNormalAnswersTask mGetNormalAnswersTask;
    /**
     * Counts successful refreshes; loadMore compares against it to spot stale pages.
     */
    private int mRefreshGeneration = 0;

    public UserAnswerPresenter(UserAnswerContract.View view){
        mView = view;
        mView.setPresenter(this);
        mGetNormalAnswersTask = new GetNormalAnswersTaskImp();
    }

    @Override
    public void attach(UserAnswerContract.View view) {
        mView = view;
    }

    @Override
    public void refresh(String userId) {
        // Calls cancel on the same task object that loadMore uses, before the new index-0 request
        // starts.
        mGetNormalAnswersTask.cancel();

        mGetNormalAnswersTask.get(userId, 0, PAGE_SIZE, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> data) {
                mRefreshGeneration++;
                if (mView != null)
                    mView.refreshSucceed(data);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null)
                    mView.refreshFailure(e.getMessage());
            }
        });
    }

    @Override
    public void loadMore(int index, String userId) {
        // Example: a load-more starts at generation 2, then a refresh succeeds and raises it to 3.
        // When the load-more returns, 2 is not 3, so its page is discarded. Failures are still
        // reported.
        final int generation = mRefreshGeneration;
        mGetNormalAnswersTask.get(userId, index, PAGE_SIZE, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> data) {
                if (mView != null && generation == mRefreshGeneration)
                    mView.loadMoreSucceed(data);
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null)
                    mView.loadMoreFailure(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Every callback checks mView for null, so clearing it here drops any result that arrives
        // after destruction; attach sets it again.
        mView = null;

        mGetNormalAnswersTask.cancel();
    }
}
