/*
 * Loads the user's collected topics page by page for a view and routes each outcome back to it.
 * refresh checks the stored login state before fetching page 0, and loadMore fetches a page the
 * caller names. onDestroy clears the view and cancels the task, so each callback checks the view
 * for null first.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.collect;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetCollectionsTopicTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetCollectionsTopicTaskImp;

import java.util.List;

public class CollectionPresenter implements CollectionsContract.Presenter {

    private CollectionsContract.View mView;
    private GetCollectionsTopicTask  mTask;
    /**
     * Counts successful refreshes. loadMore captures it and compares it again on success: if it
     * captured 2 and a newer refresh has since made it 3, that stale page is not appended.
     */
    private int mRefreshGeneration = 0;

    /**
     * Calls setPresenter on the view right away, so the view holds this presenter once
     * construction returns.
     */
    public CollectionPresenter(CollectionsContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
        this.mTask = new GetCollectionsTopicTaskImp();
    }

    @Override
    public void refresh() {

        // Without a stored login no request is sent, and the view goes to login instead.
        if(!UserInfoStoreUtils.isLogin()){
            mView.navigationToLogin();
            return;
        }
        mTask.get(0, CollectionsContract.PAGE_SIZE, new OnResultListener<List<Topic>, NetworkError>() {
            @Override
            public void onSuccess(List<Topic> topics) {
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(topics);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    // A failure flagged as needing login leads to the login screen instead of an
                    // error message.
                    if (networkError.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(networkError.getMessage());
                    }
                }
            }
        });

    }

    @Override
    public void loadMore(int index) {
        final int generation = mRefreshGeneration;
        mTask.get(index, CollectionsContract.PAGE_SIZE, new OnResultListener<List<Topic>, NetworkError>() {
            @Override
            public void onSuccess(List<Topic> topics) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(topics);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.loadMoreFailure(networkError.getMessage());
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }
}
