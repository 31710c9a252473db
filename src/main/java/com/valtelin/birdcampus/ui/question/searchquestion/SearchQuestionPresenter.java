/*
 * Fetches search suggestions for a keyword through a question-associate task and hands them to the
 * view. The constructor registers itself with the view through setPresenter. Each associate call
 * cancels the task's earlier request before starting a new one. onDestroy clears the view, and
 * both callbacks check it for null, so results arriving after destroy are dropped.
 */
package com.valtelin.birdcampus.ui.question.searchquestion;

import com.valtelin.birdcampus.model.entity.q.AskAssociate;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.QuestionAskAssociateTask;
import com.valtelin.birdcampus.network.task.question.imp.QuestionAskAssociateTaskImp;

import java.util.List;

/**
 * 功能：搜索问题Presenter
 */
public class SearchQuestionPresenter implements SearchQuestionContract.Presenter {

    /**
     * Fixed count of 30 sent with every associate request.
     */
    public final static int SIZE = 30;
    private QuestionAskAssociateTask mTask;
    private SearchQuestionContract.View mView;

    public SearchQuestionPresenter(SearchQuestionContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);

        mTask = new QuestionAskAssociateTaskImp();

    }


    @Override
    public void onDestroy() {
        // The view is cleared as well as the task cancelled, so a callback that still fires finds
        // null and does nothing.
        mView = null;
        mTask.cancel();
    }

    @Override
    public void associate(String keyword) {
        mTask.cancel();
        mTask.associate(keyword, SIZE, new OnResultListener<List<AskAssociate>, NetworkError>() {
             @Override
             public void onSuccess(List<AskAssociate> askAssociateList) {
                 if(null!=mView) {
                     mView.associte(askAssociateList);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(null!=mView){
                    // A failure reaches the user only as a toast showing the error's message.
                    mView.showToast(error.getMessage());
                }

            }
        });
    }

}
