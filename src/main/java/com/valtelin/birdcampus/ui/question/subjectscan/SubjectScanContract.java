package com.valtelin.birdcampus.ui.question.subjectscan;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.Subject;

import java.util.List;

/**
 * Pairs the subject page's view with its presenter. Each Presenter request is answered through the
 * matching Succeed or Failure method on View.
 */
public interface SubjectScanContract {
    /**
     * Implemented by SubjectScanActivity, which holds the loaded Subject and the paging index
     * between callbacks.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 获取话题的结果
         *
         * @param subject 话题对象
         */
        void getSubjectSucceed(Subject subject);

        /**
         * 获取话题失败的结果
         *
         * @param error 错误消息
         */
        void getSubjectFailure(String error);

        /**
         * 跳转到登录页面
         */
        void navigationToLogin();

        /**
         * 关注话题成功
         */
        void followSucceed();

        /**
         * 关注话题失败
         *
         * @param error 错误消息
         */
        void followFailure(String error);

        /**
         * 取消关注话题成功
         */
        void unFollowSucceed();

        /**
         * 取消关注话题失败
         *
         * @param error 错误信息
         */
        void unFollowFailure(String error);

        /**
         * 刷新话题下的问题成功
         *
         * @param questionList 问题列表
         */
        void refreshQuestionSucceed(List<Question> questionList);

        /**
         * 刷新话题下的问题失败
         *
         * @param error 错误消息
         */
        void refreshQuestionFailure(String error);

        /**
         * 加载跟多话题下的问题成功
         *
         * @param questionList 问题列表
         */
        void loadMoreQuestionSucceed(List<Question> questionList);

        /**
         * 加载更多话题下的问题失败
         *
         * @param error 错误消息
         */
        void loadMoreQuestionFailure(String error);
    }

    /**
     * getSubject takes the raw query from the intent. The other requests take the guid of the
     * loaded Subject, and for loadMoreQuestion the caller tracks and supplies the index itself.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取话题对象的方法
         *
         * @param query    查询条件
         * @param pageSize 页容量
         */
        void getSubject(String query, int pageSize);

        /**
         * 关注话题的方法
         *
         * @param subjectId 话题Id
         */
        void followSubject(String subjectId);

        /**
         * 取消关注话题的方法
         *
         * @param subjectId 话题Id
         */
        void unFollowSubject(String subjectId);

        /**
         * 刷新话题下的问题的方法
         *
         * @param subjectId 话题Id
         * @param pageSize  页容量
         */
        void refreshQuestion(String subjectId, int pageSize);

        /**
         * 加载更多话题下的问题的方法
         *
         * @param subjectId 话题Id
         * @param index     索引
         * @param pageSize  页容量
         */
        void loadMoreQuestion(String subjectId, int index, int pageSize);
    }
}
