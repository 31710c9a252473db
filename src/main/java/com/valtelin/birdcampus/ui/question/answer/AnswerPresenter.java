/*
 * Drives the answer editor: it checks the text, requires a stored user id, and sends a new answer
 * through AnswerTask or an edit through a ModifyAnswerTask that is created on first use. Results
 * go back to the view as success, failure or a login redirect. Drafts are kept per guid and
 * answerId pair through AnswerDraftManger, and saving empty text deletes the draft instead. The
 * constructor registers this presenter with the view. onDestroy clears the view so that late
 * callbacks are ignored, and cancels the tasks.
 */
package com.valtelin.birdcampus.ui.question.answer;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.CacheUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.db.manger.AnswerDraftManger;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.AnswerTask;
import com.valtelin.birdcampus.network.task.question.ModifyAnswerTask;
import com.valtelin.birdcampus.network.task.question.imp.AnswerTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.ModifyAnswerTaskImp;

public class AnswerPresenter implements AnswerContract.Presenter {

    private AnswerContract.View mView;
    private AnswerTask mAnswerTask;
    private ModifyAnswerTask mModifyAnswerTask;
    private AnswerDraftManger mManger;

    /**
     * Wires both directions: the view gets this presenter through setPresenter. Only the answer
     * task is built here; the modify task waits for the first modifyAnswer call.
     */
    public AnswerPresenter(AnswerContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mAnswerTask = new AnswerTaskImp();
        mManger = new AnswerDraftManger();
    }

    @Override
    public void onDestroy() {
        // The view is cleared before the tasks are cancelled, so any callback that still arrives
        // finds null and does nothing. mModifyAnswerTask is null-checked because it exists only
        // after modifyAnswer has run.
        mView = null;
        mAnswerTask.cancel();
        if (mModifyAnswerTask != null) {
            mModifyAnswerTask.cancel();
        }
    }

    @Override
    public Draft getDraft(String guid, String answerId) {
        return mManger.get(guid, answerId);
    }

    @Override
    public String getCacheContent(Draft draft) {
        if (draft != null) {
            // Cached text is keyed by the draft's id; a null draft returns null without touching
            // the cache.
            return CacheUtils.getValue(draft.getId());
        }
        return null;
    }

    @Override
    public void commitAnswer(String guid, String content) {
        // Null or empty content returns before any progress dialog or network call.
        if (TextUtils.isEmpty(content)) {
            mView.showToast("你还没有输入任何内容");
            return;
        }

        mView.showProgressDialog("提交中...");
        // An empty stored user id sends the view to login with LOGIN_REQUEST and skips the task
        // entirely.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.showToast("请登录");
            mView.navigationToLogin(AnswerContract.View.LOGIN_REQUEST);
            return;
        }

        mAnswerTask.answer(userId, guid, content, new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String answerId) {
                // The view can be null here if onDestroy ran while the request was in flight.
                if (null != mView) {
                    mView.commitSucceed(answerId);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (null != mView) {
                    // Errors that need a login show their message and redirect; all other errors
                    // go to commitFailure.
                    if (networkError.needLogin()) {
                        mView.showToast(networkError.getMessage());
                        mView.navigationToLogin(AnswerContract.View.LOGIN_REQUEST);
                    } else {
                        mView.commitFailure(networkError.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void modifyAnswer(String guid, String questionId, String content) {
        if (TextUtils.isEmpty(content)) {
            mView.showToast("你还没有输入任何内容");
            return;
        }

        mView.showProgressDialog("修改提交中...");
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.showToast("请登录");
            mView.navigationToLogin(AnswerContract.View.LOGIN_REQUEST);
            return;
        }

        // Created once and reused for every later edit on this presenter.
        if (mModifyAnswerTask == null) {
            mModifyAnswerTask = new ModifyAnswerTaskImp();
        }

        // Argument order differs from answer(): content comes before questionId.
        mModifyAnswerTask.modify(userId, guid, content, questionId, new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String string) {
                if (null != mView) {
                    mView.modifySucceed();
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (null != mView) {
                    if (networkError.needLogin()) {
                        mView.showToast(networkError.getMessage());
                        mView.navigationToLogin(AnswerContract.View.LOGIN_REQUEST);
                    } else {
                        mView.modifyFailure(networkError.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void saveDraft(String title, String guid, String answerId, String content) {
        // Looking up first keeps one stored draft per guid and answerId pair. Title, guid and
        // answerId are set only on a new draft, so an existing draft keeps its original title.
        Draft draft = mManger.get(guid, answerId);
        if (draft == null) {
            draft = new Draft();
            draft.setTitle(title);
            draft.setGuid(guid);
            draft.setAnswerId(answerId);
        }
        saveDraft(draft, content);
    }

    @Override
    public void saveDraft(Draft draft, String answerContent) {
        // Empty text removes the draft instead of saving a blank one. For example, if the user
        // clears the editor and leaves, the draft for that pair is deleted.
        if (TextUtils.isEmpty(answerContent)) {
            mManger.delete(draft);
        } else {
            draft.setContent(answerContent);
            mManger.saveOrUpdate(draft);
        }
    }

    @Override
    public void deleteDraft(Draft draft) {
        // A null draft is ignored, so callers can pass the result of getDraft directly.
        if (draft != null) {
            mManger.delete(draft);
        }
    }
}
