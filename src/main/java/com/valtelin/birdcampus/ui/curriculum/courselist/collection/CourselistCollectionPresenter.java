/*
 * Fetches the user's collected course lists in pages and removes items from the collection,
 * reporting each result to the View. Every operation first checks for a stored user id and sends
 * the View to login if it is empty; a 403 status from any request does the same. refresh always
 * requests start index 0, while loadMore uses the index the View supplies. A generation counter,
 * bumped on each successful refresh, lets loadMore drop a page whose request began before a newer
 * refresh succeeded. onDestroy cancels both network tasks.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.collection;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.CourselistUncollectTask;
import com.valtelin.birdcampus.network.task.curriculum.courselist.GetCollectCourselistTask;
import com.valtelin.birdcampus.network.task.curriculum.courselist.GetCollectCourselistTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.imp.CouselistUncollectTaskImp;

import java.util.List;

@Deprecated
public class CourselistCollectionPresenter implements CourselistCollectionContract.Presenter {

    private CourselistCollectionContract.View mView;
    private CourselistUncollectTask mCancelTask;
    private GetCollectCourselistTask mTask;
    /**
     * Count of successful refreshes, which loadMore compares with the value it captured at request
     * time. Example: a loadMore starts at generation 2, then a refresh succeeds and makes it 3, so
     * the late page is discarded instead of being appended to the new list.
     */
    private int mRefreshGeneration = 0;

    public CourselistCollectionPresenter(CourselistCollectionContract.View view) {
        mView = view;
        // Registers itself with the View, so the View gets its presenter just by constructing this
        // object.
        mView.setPresenter(this);

        mCancelTask = new CouselistUncollectTaskImp();
        mTask = new GetCollectCourselistTaskImp();
    }

    @Override
    public void onDestroy() {
        mCancelTask.cancel();
        mTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }

        mTask.get(0, pageSize, new OnResultListener<List<Courselist>, NetworkError>() {
            @Override
            public void onSuccess(List<Courselist> list) {
                // Bumped before the View is notified, so any load-more still in flight for the old
                // list is ignored.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(list);
                }
            }

            @Override
            public void onFailure(NetworkError result) {
                if (mView != null) {
                    // A 403 is handled as a lost login rather than as an ordinary error message.
                    if (result.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        // Captured before the login check and the request, so it identifies the list that the
        // requested page belongs to.
        final int generation = mRefreshGeneration;
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }

        mTask.get(index, pageSize, new OnResultListener<List<Courselist>, NetworkError>() {
            @Override
            public void onSuccess(List<Courselist> list) {
                // A stale page is dropped without any callback, so the View's index is not
                // advanced for it.
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(list);
                }
            }

            @Override
            public void onFailure(NetworkError result) {
                if (mView != null) {
                    if (result.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        mView.loaMoreFailure(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void cancelCollect(String courselistId) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // The id passed to cancelSucceed is the one requested here, not one taken from the
        // response.
        mCancelTask.uncollect(userId, courselistId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.cancelSucceed(courselistId);
                }
            }

            @Override
            public void onFailure(NetworkError result) {
                if (mView != null) {
                    if (result.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        mView.cancelFailure(result.getMessage());
                    }
                }
            }
        });
    }
}
