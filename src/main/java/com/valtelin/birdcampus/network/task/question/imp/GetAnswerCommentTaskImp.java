/*
 * Loads one page of comments for an answer through AnswerApi.getAnswerComments, running the
 * request on the io scheduler and delivering on the Android main thread. A successful BaseRespond
 * passes its comment list to the listener; a failed one becomes a NetworkError of its code and
 * message, and a thrown error is mapped by ExceptionHandle.handleException.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.GetAnswerCommentTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetAnswerCommentTaskImp implements GetAnswerCommentTask {

    private AnswerApi mAnswerApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);
    /**
     * Set to the newest subscription on each getComment call.
     */
    private Disposable mDisposable;

    @Override
    public void cancel() {


    }

    @Override
    public void getComment(String eid, int page, int size,
                           final OnResultListener<List<Comment>,NetworkError> listener) {
        // eid names the answer; page and size are passed to the API unchanged.
        mAnswerApi.getAnswerComments(eid,page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Comment>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Comment>> data) {
                        if (data.isSuccessdful()) {
                            // The list goes to the listener exactly as getData returns it.
                            listener.onSuccess(data.getData());
                        } else {
                            // The error is built by hand from code and message, without status.
                            listener.onFailure(new NetworkError(data.getCode(), data.getMessage()));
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
