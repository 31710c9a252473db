/*
 * Loads pages of topics for a user through the normal-topic task and hands them to a TopicContract
 * view. refresh cancels the task, asks for page 0 and counts each success in a generation field.
 * loadMore keeps the count it saw and drops its result if a refresh has succeeded since then.
 * Failures of either kind are passed on unfiltered while a view is set.
 */
package com.valtelin.birdcampus.ui.user.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.normal.GetNormalTopicTask;
import com.valtelin.birdcampus.network.task.user.normal.GetNormlTopicTaskImp;

import java.util.List;

public class TopicPresenter implements TopicContract.Presenter {

    private TopicContract.View mView;
    private GetNormalTopicTask mTask;
    private int mRefreshGeneration = 0;

    public TopicPresenter(TopicContract.View view) {
        mView = view;
        // The view stores this presenter through setPresenter, so the caller can drop the returned
        // object.
        mView.setPresenter(this);
        mTask = new GetNormlTopicTaskImp();
    }

    @Override
    public void refresh(String userId) {
        mTask.cancel();
        mTask.get(userId, 0, TopicContract.PAGE_SIZE, new OnResultListener<List<Topic>, NetworkError>() {
            @Override
            public void onSuccess(List<Topic> topics) {
                mRefreshGeneration++;
                if (mView != null) mView.refreshSucceed(topics);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) mView.refreshFailure(error.getMessage());
            }
        });
    }

    @Override
    public void loadMore(String userId, int index) {
        final int generation = mRefreshGeneration;
        mTask.get(userId, index, TopicContract.PAGE_SIZE, new OnResultListener<List<Topic>, NetworkError>() {
            @Override
            public void onSuccess(List<Topic> topics) {
                // Example: the request is made at generation 1, then a refresh succeeds and makes
                // it 2, so this page is skipped.
                if (mView != null && generation == mRefreshGeneration) mView.loadMoreSucceed(topics);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) mView.loadMoreFailure(error.getMessage());
            }
        });
    }


    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }
}
