/*
 * Runs topic searches through one SearchTopicTask and forwards each result page or error message
 * to the view. Every load calls cancel on the task before starting the next search. onDestroy
 * drops the view and cancels as well, and both callbacks check mView so a reply after destruction
 * reaches nothing.
 */
package com.valtelin.birdcampus.ui.curriculum.search.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.topic.SearchTopicTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.SearchTopicTaskImp;

import java.util.List;

public class TopicSearchPresenter implements TopicSeachResultContract.Presenter {
    private TopicSeachResultContract.View mView;
    private SearchTopicTask mSearchTopicTask;

    public TopicSearchPresenter(TopicSeachResultContract.View view) {
        mView = view;
        // This is how the view gets its presenter. It must be called in the constructor, before
        // any load.
        mView.setPresenter(this);
        mSearchTopicTask = new SearchTopicTaskImp();
    }

    @Override
    public void load(String key, int index) {
        // Cancels the task's current request before the next search, so pages from an older key or
        // index are not requested alongside it.
        mSearchTopicTask.cancel();
        mSearchTopicTask.search(key, index, TopicSeachResultContract.PAGE_SIZE,
                new OnResultListener<List<Topic>, NetworkError>() {
                    @Override
                    public void onSuccess(List<Topic> topics) {
                        if (mView != null) {
                            mView.loadSucceed(topics);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError error) {
                        if (mView != null) {
                            // Only the error's message text is passed on, to be shown by the view.
                            mView.loadFailure(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cleared before cancelling, so any callback still delivered is ignored by the null checks
        // above.
        mView = null;
        mSearchTopicTask.cancel();
    }
}
