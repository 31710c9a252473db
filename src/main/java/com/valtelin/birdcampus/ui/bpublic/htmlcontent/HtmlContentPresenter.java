/*
 * Fetches content for an id through the injected GetContentTask and hands the string or the error
 * message to the view. The constructor calls setPresenter on the view, so building the presenter
 * is what links the two. onDestroy cancels the task and clears the view. Both callbacks check for
 * a null view, so a result that arrives afterwards is dropped.
 */
package com.valtelin.birdcampus.ui.bpublic.htmlcontent;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tpublic.GetContentTask;

public class HtmlContentPresenter implements HtmlContentContract.Presenter {

    private HtmlContentContract.View mView;
    private GetContentTask mGetContentTask;

    public HtmlContentPresenter(HtmlContentContract.View view, GetContentTask getContentTask) {
        this.mView = view;
        this.mGetContentTask = getContentTask;
        this.mView.setPresenter(this);
    }

    @Override
    public void attach(HtmlContentContract.View view) {
        mView = view;
    }

    @Override
    public void getContent(String aid) {

        mGetContentTask.get(aid, new OnResultListener<String, NetworkError>() {

            @Override
            public void onSuccess(String content) {
                if (mView != null) {
                    mView.getContentSucceed(content);
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) {
                    mView.getContentFailure(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mGetContentTask.cancel();
        mView = null;
    }
}
