/*
 * Loads a topic's details and its paged content list, and adds or removes the topic from the
 * signed-in user's favourites, passing each result to the view. getDetails stores the topic guid
 * that loadMore, collect and cancelCollect later send, so it must run first. Every network
 * callback checks the view for null, because onDestroy clears it and cancels the detail and
 * content tasks. Login is checked before either favourite request is sent, and a login-required
 * error sends the user to login instead of reporting a failure.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.details;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.topic.CancleCollectTopicTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.CancleCollectTopicTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.topic.CollectTopicTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.CollectTopicTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetTopicContentTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetTopicContentTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetTopicDetailsTask;
import com.valtelin.birdcampus.network.task.curriculum.topic.GetTopicDetailsTaskImp;

import java.util.List;

public class TopicPresenter implements TopicContract.Presenter {

    /**
     * Set by getDetails and reused by every later request; it is null until getDetails runs.
     */
    private String mGuid;
    private TopicContract.View mView;
    private GetTopicDetailsTask mGetTopicDetailsTask;
    private GetTopicContentTask mGetTopicContentTask;
    private CollectTopicTask mCollectTopicTask;
    private CancleCollectTopicTask mCancleCollectTopicTask;

    /**
     * Registers itself with the view on construction; the two favourite tasks are created lazily
     * on first use.
     */
    public TopicPresenter(TopicContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetTopicDetailsTask = new GetTopicDetailsTaskImp();
        mGetTopicContentTask = new GetTopicContentTaskImp();
    }

    @Override
    public void getDetails(String guid) {
        // The guid is stored before the request is sent, so loadMore can page even while details
        // are still loading.
        mGuid = guid;
        mGetTopicDetailsTask.get(guid, new OnResultListener<Topic, NetworkError>() {
            @Override
            public void onSuccess(Topic topic) {
                if (mView != null) {
                    mView.getDetailsSucceed(topic);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getDetailsFailure(error.getMessage());
                }

            }
        });
    }

    @Override
    public void loadMore(int page) {
        // Pages use the fixed TopicContract.PAGE_SIZE, and the page number is passed through
        // unchanged.
        mGetTopicContentTask.get(mGuid, page, TopicContract.PAGE_SIZE, new OnResultListener<List<TopicItem>, NetworkError>() {
            @Override
            public void onSuccess(List<TopicItem> data) {
                if (mView != null) {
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
    public void collect() {
        // mView is used here without a null check, so this method is only for calls made before
        // onDestroy.
        mView.showProgressDialog("收藏中...");
        if (mCollectTopicTask == null) {
            mCollectTopicTask = new CollectTopicTaskImp();
        }
        // When not signed in, the user is sent to login and no request is made.
        if (!UserInfoStoreUtils.isLogin()) {
            mView.navigationToLogin();
            return;
        }
        mCollectTopicTask.collect(UserInfoStoreUtils.getUserId(), mGuid, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean success) {
                if (mView != null) {
                    // The server's Boolean decides the outcome: false is shown as a failure with a
                    // fixed message.
                    if (success) {
                        mView.collectSucceed();
                    } else {
                        mView.collectFailure("收藏失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) {
                    if (e.needLogin()) {
                        mView.navigationToLogin();
                    } else if (e.getCode() == 2013) {
                        // Error code 2013 is treated as a successful collect rather than a
                        // failure.
                        mView.collectSucceed();
                    } else {
                        mView.collectFailure(e.getMessage());
                    }
                }
            }
        });

    }

    @Override
    public void cancelCollect() {
        // Follows the same flow as collect: the dialog is shown, the task is created lazily, login
        // is checked, and then the request is sent.
        mView.showProgressDialog("取消收藏中...");
        if (mCancleCollectTopicTask == null) {
            mCancleCollectTopicTask = new CancleCollectTopicTaskImp();
        }
        if (!UserInfoStoreUtils.isLogin()) {
            mView.navigationToLogin();
            return;
        }
        mCancleCollectTopicTask.cancle(UserInfoStoreUtils.getUserId(), mGuid, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean success) {
                if (mView != null) {
                    if (success) {
                        mView.cancelCollectSucceed();
                    } else {
                        mView.cancelCollectFailure("收藏失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) {
                    // A login-required error is handled first, before the 2012 code check.
                    if (e.needLogin()) {
                        mView.navigationToLogin();
                    } else if (e.getCode() == 2012) {
                        // Error code 2012 (not a favourite) is reported as a successful cancel.
                        mView.cancelCollectSucceed();
                    } else {
                        mView.cancelCollectFailure(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes pending callbacks drop their results; only the detail and
        // content tasks are cancelled here.
        mView = null;
        mGetTopicDetailsTask.cancel();
        mGetTopicContentTask.cancel();
    }
}
