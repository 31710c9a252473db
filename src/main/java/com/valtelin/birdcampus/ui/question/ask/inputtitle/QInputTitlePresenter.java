/*
 * Fetches AskAssociate suggestions for a typed keyword through one QuestionAskAssociateTask and
 * hands them to the view, or shows the error message as a toast. The constructor registers the
 * presenter on the view, and onDestroy drops the view so that later callbacks are ignored.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtitle;

import com.valtelin.birdcampus.model.entity.q.AskAssociate;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.QuestionAskAssociateTask;
import com.valtelin.birdcampus.network.task.question.imp.QuestionAskAssociateTaskImp;

import java.util.List;

public class QInputTitlePresenter implements  QInputTitleContract.Presenter {

    /**
     * Size argument passed with every suggestion request.
     */
    public static final int SIZE = 30;

    private QInputTitleContract.View mView;

    private QuestionAskAssociateTask mTask;

    public QInputTitlePresenter(QInputTitleContract.View view){
        mView = view;
        mView.setPresenter(this);
        mTask =new QuestionAskAssociateTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void associate(String keyword) {
        // The single shared task is cancelled before each new request, so the previous keyword's
        // request is stopped first.
        mTask.cancel();
        mTask.associate(keyword, SIZE, new OnResultListener<List<AskAssociate>, NetworkError>() {
            @Override
            public void onSuccess(List<AskAssociate> data) {
                if(mView!=null){
                    mView.associte(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView!=null){
                    mView.showToast(error.getMessage());
                }
            }
        });
    }
}
