/*
 * Loads a topic's items through GetTopicTask and forwards either the list or the error message to
 * the view. The constructor registers itself with the view, and onDestroy clears the view and
 * cancels the task. Both callbacks check the view first, so any result that arrives after
 * onDestroy is dropped.
 */
package com.valtelin.birdcampus.ui.homepage.topic;

import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.homepage.GetTopicTask;
import com.valtelin.birdcampus.network.task.homepage.GetTopicTaskImp;

import java.util.List;

public class TopicPresenter implements TopicContract.Presenter {

    private TopicContract.View mView;
    private GetTopicTask mGetTopicTask;
    private String mGuid;

    /**
     * The view must be ready to accept setPresenter when this runs, since that call happens inside
     * the constructor.
     */
    public TopicPresenter(TopicContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
        mGetTopicTask = new GetTopicTaskImp();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        mGetTopicTask.cancel();
    }

    @Override
    public void get(String guid) {
        mGetTopicTask.get(guid, new OnResultListener<List<HomepageTopic>, NetworkError>() {
            @Override
            public void onSuccess(List<HomepageTopic> topics) {
                if (mView != null) {
                    mView.getSucceed(topics);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getFailure(error.getMessage());
                }
            }
        });
    }
}
