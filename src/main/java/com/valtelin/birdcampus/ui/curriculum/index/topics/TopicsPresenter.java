/*
 * Loads topic pages for a grade through GetTopicsTask and forwards each result to the attached
 * view. refresh remembers the grade, cancels the task and fetches page 0. loadMore fetches the
 * given page for the remembered grade. A generation counter, raised on each successful refresh,
 * drops load-more successes that were started before it. onDestroy detaches the view and cancels
 * the task, and every callback checks for a view first.
 */
package com.valtelin.birdcampus.ui.curriculum.index.topics;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetTopicsTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetTopicsTaskImp;

import java.util.List;

public class TopicsPresenter implements TopicsContract.Presenter {

    private TopicsContract.View mView;
    private GetTopicsTask mGetTopicsTask;

    /**
     * Grade of the last refresh; loadMore reuses it so extra pages match the list's grade.
     */
    private int gradeId = -1;
    /**
     * Counts successful refreshes. Example: a load-more started at generation 2 whose reply
     * arrives after a refresh raised the count to 3 is not delivered.
     */
    private int mRefreshGeneration = 0;


    public TopicsPresenter(TopicsContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetTopicsTask = new GetTopicsTaskImp();
    }

    @Override
    public void attach(TopicsContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void refresh(int gradeId) {
        this.gradeId = gradeId;
        // One task object serves both refresh and load-more, and it is cancelled before the new
        // page-0 request starts.
        mGetTopicsTask.cancel();
        mGetTopicsTask.get(0, TopicsContract.PAGE_SIZE, gradeId, new OnResultListener<List<Topic>, NetworkError>() {

            @Override
            public void onSuccess(List<Topic> topics) {
                // Raised before the view is notified, so any load-more started earlier fails its
                // generation check.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(topics);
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
    public void loadMore(int index) {
        final int generation = mRefreshGeneration;
        mGetTopicsTask.get(index, TopicsContract.PAGE_SIZE, gradeId, new OnResultListener<List<Topic>, NetworkError>() {

            @Override
            public void onSuccess(List<Topic> topics) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(topics);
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

    @Override
    public void onDestroy() {
        mView = null;
        mGetTopicsTask.cancel();
    }

}
