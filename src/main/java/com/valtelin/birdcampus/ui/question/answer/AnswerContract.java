/*
 * Defines the calls between the answer editor view and its presenter. The presenter submits or
 * edits an answer, manages the local draft for it, and reports back through the view's success and
 * failure callbacks or a login request.
 */
package com.valtelin.birdcampus.ui.question.answer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.db.entity.Draft;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface AnswerContract {

  interface View extends BaseView<Presenter> {

    /**
     * Request code that the fragment's loginSucceed checks to retry the submit after logging in.
     */
    int LOGIN_REQUEST = 323;

    void navigationToLogin(int requestCode);

    void commitSucceed(String answerId);

    void commitFailure(String message);

    void modifySucceed();

    void modifyFailure(String message);

  }

  interface Presenter extends BasePresenter {

    /**
     * Called with a null answerId when writing a new answer, and with both ids when editing.
     */
    Draft getDraft(String questionId, String answerId);

    /**
     * 提交该问题的答案
     */
    void commitAnswer(String questionId, String html);

    /**
     * 修改该问题的答案
     */
    void modifyAnswer(String questionId, String answerId, String html);

    /**
     * 保存草稿
     */
    void saveDraft(Draft draft, String content);

    /**
     * 保存以这个问题题目为名的草稿
     */
    void saveDraft(String title, String questionId, String answerId, String content);

    /**
     * 删除草稿
     */
    void deleteDraft(Draft draft);

    /**
     * 获取草稿内容
     */
    String getCacheContent(Draft draft);
  }

}
