/*
 * Loads pages of the topics a user has published, through the publish-topic task, for a
 * TopicContract view. refresh cancels the task, fetches page 0 and bumps a generation counter on
 * success. loadMore delivers a page only if no refresh has succeeded since the page was requested.
 * There is no attach method, so a view gets results only from the presenter that was built for it.
 */
package com.valtelin.birdcampus.ui.user.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.teacher.GetPublishTopicTask;
import com.valtelin.birdcampus.network.task.user.teacher.GetPublishTopicTaskImp;

import java.util.List;

public class TeacherTopicPresenter implements TopicContract.Presenter {

    private TopicContract.View mView;
    private GetPublishTopicTask mTask;
    /**
     * Incremented on each successful refresh; loadMore compares it with the value it captured.
     */
    private int mRefreshGeneration = 0;

    public TeacherTopicPresenter(TopicContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetPublishTopicTaskImp();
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
        // Nulling the view turns late callbacks into no-ops.
        mView = null;
        mTask.cancel();
    }
}
