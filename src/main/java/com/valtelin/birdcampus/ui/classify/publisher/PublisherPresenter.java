/*
 * Loads publishers with a GetPublishersTaskImp and forwards either the list or the error message
 * to the view. The constructor links itself to the view, and onDestroy drops the view and cancels
 * the task.
 */
package com.valtelin.birdcampus.ui.classify.publisher;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetPublishersTask;
import com.valtelin.birdcampus.network.task.dic.GetPublishersTaskImp;

import java.util.List;

public class PublisherPresenter implements PublisherContract.Presenter {
    private PublisherContract.View mView;

    private GetPublishersTask mTask;

    public PublisherPresenter(PublisherContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetPublishersTaskImp();
    }

    @Override
    public void onDestroy() {
        // The view is cleared first so that a callback arriving afterwards hits the null checks
        // and is dropped, instead of touching a fragment whose views are gone.
        mView = null;
        mTask.cancel();
    }

    @Override
    public void getPublisher() {
        mTask.get(new OnResultListener<List<Publisher>, NetworkError>() {
            @Override
            public void onSuccess(List<Publisher> data) {
                if (mView != null) {
                    mView.showPublisher(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getPublisherFailure(error.getMessage());
                }
            }
        });
    }


}
