/*
 * Sends a comment on a question answer through the Retrofit AnswerApi and delivers the created
 * Comment, or a NetworkError, to a listener on the Android main thread. The request runs on the io
 * scheduler, and onSubscribe keeps the subscription in mDisposable so cancel() can dispose it. A
 * reply whose isSuccessdful() is false goes to onFailure through BaseRespond.getNetwork, and a
 * thrown error goes there through ExceptionHandle.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.AnswerCommentTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description:    回答的评论任务
 */

public class AnswerCommentTaskImp  implements AnswerCommentTask{
    private AnswerApi mApi;
    /**
     * Only the newest comment() subscription is kept; a second comment() call replaces it, so
     * cancel() can no longer reach the older one.
     */
    private Disposable mDisposable;

    public AnswerCommentTaskImp() {
        // The API proxy is created in the constructor from the shared HTTPS Retrofit client.
        mApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);
    }

    @Override
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void comment(Comment.Submit comment, final OnResultListener<Comment, NetworkError> listener) {
        mApi.comment(comment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Comment>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Comment> respond) {
                        // The whole returned Comment is passed on, not just a string.
                        if (respond.isSuccessdful())
                            listener.onSuccess(respond.getData());
                        else
                            listener.onFailure(BaseRespond.getNetwork(respond));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
