/*
 * Loads question data in three ways: get fetches a question and a first page of its answers in
 * parallel and merges them into a ScanQuestion, getQuestion fetches only the question, and
 * loadMore fetches a given page of answers. Requests run on the io scheduler, and results reach
 * the listener on the Android main thread. All three methods write their subscription to the one
 * mDisposable, so cancel() stops only the most recently started request.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.ScanQuestion;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.api.qa.QuestionApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.QuestionScanTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionScanTaskImp implements QuestionScanTask {

    private QuestionApi mApi;
    private Disposable mDisposable;

    /**
     * Answers come from a separate AnswerApi created from the same HTTPS Retrofit instance as
     * mApi.
     */
    private AnswerApi mAnswerApi;

    public QuestionScanTaskImp() {

        mApi = GetRetrofit.getHttpsRetrofit().create(QuestionApi.class);
        mAnswerApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);

    }

    @Override
    public void get(String qEid, int size, final OnResultListener<ScanQuestion, NetworkError> onScanQuestionListener) {
        // zip waits for one response from each source and combines them in apply. Each source has
        // its own subscribeOn(io), so the two requests run concurrently rather than one after the
        // other.
        Observable.zip(
                mApi.getQuestion(qEid).subscribeOn(Schedulers.io()),
                mAnswerApi.getQuestionAnswer(qEid, 0, size).subscribeOn(Schedulers.io()),
                new BiFunction<BaseRespond<Question>, BaseRespond<List<Answer>>, ScanQuestion>() {

                    @Override
                    public ScanQuestion apply(@NonNull BaseRespond<Question> question, @NonNull BaseRespond<List<Answer>> answer) throws Exception {
                        ScanQuestion scanQuestion = new ScanQuestion();
                        // The question is required. A failed question response throws, which ends
                        // the stream and reaches onError, where ExceptionHandle maps it for the
                        // listener.
                        if (question.isSuccessdful()) {
                            scanQuestion.setQuestion(question.getData());
                        } else {
                            // Throwing is possible because NetworkError is a Throwable; this one
                            // is built from the response status, not the code.
                            throw new NetworkError(question.getStatus(), question.getMessage());
                        }
                        // A failed answer response does not fail the whole load. If the question
                        // succeeds and the answers fail, onSuccess still receives a ScanQuestion,
                        // with the error flag set and the NetworkError stored in it.
                        if (answer.isSuccessdful()) {
                            scanQuestion.setAnswers(answer.getData());
                        } else {
                            scanQuestion.setError(true);
                            scanQuestion.setNetworkError(new NetworkError(answer.getStatus(), answer.getMessage()));
                        }
                        return scanQuestion;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScanQuestion>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ScanQuestion scanQuestion) {
                        // onSuccess is reached only when the question succeeded, so the caller
                        // must read the answer outcome from the ScanQuestion itself.
                        onScanQuestionListener.onSuccess(scanQuestion);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onScanQuestionListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getQuestion(String qEid, final OnResultListener<Question, NetworkError> onQuestionListener) {

        mApi.getQuestion(qEid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Question>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Question> questionBaseRespond) {
                        if (questionBaseRespond.isSuccessdful()) {
                            onQuestionListener.onSuccess(questionBaseRespond.getData());
                        } else {
                            // Unlike get and loadMore, which build a NetworkError directly,
                            // getQuestion maps a failed response through BaseRespond.getNetwork.
                            onQuestionListener.onFailure(BaseRespond.getNetwork(questionBaseRespond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onQuestionListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void loadMore(String qEid, int page, int size, final OnResultListener<List<Answer>, NetworkError> onResultListener) {

        // page and size go to the server as given. get has already requested page 0 with its own
        // size, so the caller chooses which page follows.
        mAnswerApi.getQuestionAnswer(qEid, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Answer>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Answer>> respond) {
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(respond.getData());
                        } else {
                            onResultListener.onFailure(new NetworkError(respond.getCode(), respond.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancel() {

        // Disposing the subscription from get stops the zip and with it both inner requests,
        // because they share that one downstream subscription.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
