package com.valtelin.birdcampus.ui.question.index.recommendsubject;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Subject;

import java.util.List;

/**
 * Pairs the recommended-subject screen with its presenter, including follow and unfollow of a
 * subject by its guid.
 */
public class RecommendSubjectContract {

    /**
     * Follow results carry the subject guid so the view can update that row in place;
     * navigationToLogin is used when a follow needs a signed-in user.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 刷新成功
         * @param list
         */
        void refreshSucceed(List<Subject> list);

        /**
         * 刷新失败
         * @param errorMsg
         */
        void refreshFailure(String errorMsg);

        /**
         * 加载更多成功
         * @param list
         */
        void loadMoreSucceed(List<Subject> list);

        /**
         * 加载更多失败
         * @param errorMsg
         */
        void loadMoreFailure(String errorMsg);

        /**
         * 关注成功
         * @param subjectId
         */
        void followSucceed(String subjectId);

        /**
         * 关注失败
         * @param errorMsg
         */
        void followFailure(String errorMsg);

        /**
         * 取消关注成功
         * @param guid
         */
        void unFollowSucceed(String guid);

        /**
         * 取消关注失败
         * @param errorMsg
         */
        void unFollowFailure(String errorMsg);

        /**
         * 关注操作，需要跳转登录
         */
        void navigationToLogin();
    }

    interface Presenter extends BasePresenter{

        /**
         * Called from onViewCreated each time the view is recreated.
         */
        void attach(View view);

        /**
         * 刷新
         * @param pageSize 默认第一次刷新加载默认条数
         */
        void refresh(int pageSize);

        /**
         * 加载更多
         * @param index 当前页码
         * @param size 每次加载条数
         */
        void loadMore(int index, int size);

        /**
         * 关注
         * @param subjectId
         */
        void follow(String subjectId);

        /**
         * 取消关注
         * @param subjectId
         */
        void unFollow(String subjectId);
    }
}
