/*
 * Loads an answer by its id through AnswerApi, either alone or together with its first page of
 * comments. get maps one getAnswer response straight to the listener, while getAnswerAndComments
 * zips the answer and comments requests into a ScanAnswer. Both paths run network work on the io
 * scheduler, deliver on the Android main thread and store their subscription in mDisposable, which
 * cancel disposes.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.ScanAnswer;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.GetAnswerTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetAnswerTaskImp implements GetAnswerTask {

    private AnswerApi mAnswerApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);
    /**
     * Holds the subscription of the most recent get or getAnswerAndComments call, so cancel stops
     * only that one.
     */
    private Disposable mDisposable;

    @Override
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void get(String eid, OnResultListener<Answer,NetworkError> listener){
        mAnswerApi.getAnswer(eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Answer>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseRespond<Answer> answer) {
                        if (answer.isSuccessdful()) {
                            listener.onSuccess(answer.getData());
                        } else {
                            // A server-reported failure becomes a NetworkError of code and
                            // message.
                            listener.onFailure(new NetworkError(answer.getCode(), answer.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAnswerAndComments(String eid, int size,
                                     final OnResultListener<ScanAnswer,NetworkError> listener) {

        // Each source gets its own subscribeOn(io), so once zip subscribes to both, the two
        // requests can be in flight at the same time.
        Observable<BaseRespond<Answer>> answerObservable = mAnswerApi.getAnswer(eid)
                .subscribeOn(Schedulers.io());
        // Comments are always requested from page 0 with the given size.
        Observable<BaseRespond<List<Comment>>> commentsObservable = mAnswerApi.getAnswerComments(eid,0,size)
                .subscribeOn(Schedulers.io());

        // zip waits for one response from each source and combines them in apply; if either
        // request ends in an error, no ScanAnswer is produced and onError runs instead.
        Observable.zip(answerObservable, commentsObservable, new BiFunction<BaseRespond<Answer>, BaseRespond<List<Comment>>, ScanAnswer>() {
            @Override
            public ScanAnswer apply(@NonNull BaseRespond<Answer> answerBaseRespond,
                                    @NonNull BaseRespond<List<Comment>> commentBaseRespond) throws Exception {
                ScanAnswer answer = new ScanAnswer();

                if (answerBaseRespond.isSuccessdful()) {
                    answer.setAnswer(answerBaseRespond.getData());
                } else {
                    // A failed answer response aborts the whole result: the thrown NetworkError
                    // reaches onError and from there the listener's onFailure via
                    // ExceptionHandle.handleException.
                    throw new NetworkError(answerBaseRespond.getCode(), answerBaseRespond.getMessage());
                }

                if (commentBaseRespond.isSuccessdful()) {
                    answer.setComments(commentBaseRespond.getData());
                } else {
                    // A failed comments response does not fail the result. For example, with the
                    // answer succeeding and the comments failing, onSuccess still receives a
                    // ScanAnswer holding the answer, its comments never set and setError(true)
                    // applied.
                    answer.setError(true);
                }

                return answer;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScanAnswer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ScanAnswer answer) {
                         // Reached only when the answer succeeded, so the ScanAnswer always holds
                         // an answer, while comments may be flagged by setError.
                         listener.onSuccess(answer);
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
