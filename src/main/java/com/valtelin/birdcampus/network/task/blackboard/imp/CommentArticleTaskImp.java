/*
 * Posts a comment on a blackboard article through the Retrofit ArticleApi and reports the outcome
 * to the caller's listener on the Android main thread. comment() subscribes on the io scheduler,
 * keeps the subscription in mDisposable, and maps the reply: a BaseRespond whose isSuccessdful()
 * is true gives its data string to onSuccess, while an unsuccessful reply or a thrown error
 * becomes a NetworkError for onFailure. cancel() disposes the stored subscription.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.blackboard.ArticleComment;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.CommentArticleTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description:    评论文章
 */

public class CommentArticleTaskImp  implements CommentArticleTask {
    /**
     * Holds only the latest call's subscription, so cancel() stops the most recent comment() and
     * no earlier one.
     */
    private Disposable mDisposable;
    /**
     * Built once per task instance from the shared HTTPS Retrofit client.
     */
    private ArticleApi api = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);

    @Override
    public void cancel() {
        // Skips when no request has started yet or it is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void comment(ArticleComment comment, final OnResultListener<String, NetworkError> listener) {



        api.commentArticle(comment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<String> respond) {
                        // A server-level failure arrives through onNext rather than onError, so it
                        // is converted to a NetworkError here.
                        if (respond.isSuccessdful()) {
                            listener.onSuccess(respond.getData());
                        } else {
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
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
