/*
 * Defines the two sides of the message list screen. The Presenter takes refresh, page-loading and
 * mark-read requests. The View receives a success or failure callback for each, plus
 * navigationToLogin when there is no stored user or the server requires login. The View is handed
 * its Presenter through setPresenter.
 */
package com.valtelin.birdcampus.ui.mycenter.msg.message;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Message;

import java.util.List;

/**
 * 消息列表的协议接口
 */

public interface MessageContract {

    interface Presenter extends BasePresenter {
        /**
         * 刷新
         */
        void refresh(int number);

        /**
         * 加载更多
         */
        void loadMore(int pageIndex, int number);

        /**
         * 标记消息为已读
         */
        void markRead(int position, Message message);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 刷新完成
         */
        void refreshSucceed(List<Message> messageList);

        /**
         * 刷新出错
         */
        void refreshFailure(String message);

        /**
         * 加载更多完成
         */
        void loadMoreSucceed(List<Message> messageList);

        /**
         * 加载更多出错
         */
        void loadMoreFailure(String message);

        /**
         * 标记已读成功
         */
        void markReadSucceed(int position, Message message);

        /**
         * 标记已读失败
         */
        void markReadFailure(String message);

        void navigationToLogin();
    }
}
