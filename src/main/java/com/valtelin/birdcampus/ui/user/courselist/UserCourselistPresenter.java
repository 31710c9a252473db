/*
 * Fetches a user's course lists page by page through GetCourselistTask and reports each outcome to
 * the attached view. Results are dropped once onDestroy has cleared that view. refresh always
 * requests page 0, while loadMore requests the page number the view supplies. A generation
 * counter, bumped on each successful refresh, lets a load-more started before a newer refresh
 * finished discard its page instead of appending it to the fresh list.
 */
package com.valtelin.birdcampus.ui.user.courselist;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.normal.GetCourselistTask;
import com.valtelin.birdcampus.network.task.user.normal.GetCourselistTaskImp;

import java.util.List;

@Deprecated
public class UserCourselistPresenter implements UserCourselistContract.Presenter {
    /**
     * Items requested per page, for both refresh and load-more.
     */
    final int PAGE_SIZE = 30;
    private UserCourselistContract.View mView;
    private GetCourselistTask mGetQuestionTask;
    /**
     * Counts successful refreshes; loadMore captures it at request time to spot stale pages.
     */
    private int mRefreshGeneration = 0;

    public UserCourselistPresenter(UserCourselistContract.View view) {
        mView = view;
        // Hands itself to the view first, which is how the fragment's mPresenter gets set.
        mView.setPresenter(this);
        mGetQuestionTask = new GetCourselistTaskImp();
    }

    @Override
    public void attach(UserCourselistContract.View view) {
        mView = view;
    }

    @Override
    public void refresh(String userId) {
        mGetQuestionTask.get(userId, 0, PAGE_SIZE,
                new OnResultListener<List<Courselist>, NetworkError>() {
                    @Override
                    public void onSuccess(List<Courselist> data) {
                        mRefreshGeneration++;
                        if (mView != null) {
                            mView.refreshSucceed(data);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError e) {
                        if (mView != null) {
                            mView.refreshFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadMore(int index, String userId) {
        // Example: a load-more starts at generation 1, then a refresh succeeds and makes it 2, so
        // the late page is not delivered and nothing is appended after the new page 0.
        final int generation = mRefreshGeneration;
        mGetQuestionTask.get(userId, index, PAGE_SIZE,
                new OnResultListener<List<Courselist>, NetworkError>() {
                    @Override
                    public void onSuccess(List<Courselist> data) {
                        if (mView != null && generation == mRefreshGeneration) {
                            mView.loadMoreSucceed(data);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError e) {
                        if (mView != null) {
                            mView.loadMoreFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
