/*
 * Loads one page of comments for an article and passes the list, or a NetworkError, to a listener
 * on the Android main thread. get asks ArticleApi for the comments with the given page and size
 * and keeps the subscription in mDisposable; cancel disposes it so a result still pending is not
 * delivered.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.GetArticleCommentsTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetArticleCommentsTaskImp implements GetArticleCommentsTask {

    /**
     * Holds only the latest get call's subscription; get does not cancel an earlier request, so
     * with overlapping calls cancel stops only the newest one.
     */
    private Disposable mDisposable;
    private ArticleApi api = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);

    @Override
    public void cancel() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void get(String articleId, int page, int size, final OnResultListener<List<Comment>, NetworkError> listener) {
        // page and size go to the server unchanged; no range check happens here.
        api
                .getComments(articleId,page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Comment>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        GetArticleCommentsTaskImp.this.mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Comment>> respond) {
                        // An unsuccessful reply becomes a NetworkError through
                        // BaseRespond.getNetwork; a thrown error is mapped by ExceptionHandle in
                        // onError.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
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
