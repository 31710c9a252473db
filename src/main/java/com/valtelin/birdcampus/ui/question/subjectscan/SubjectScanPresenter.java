/*
 * Loads a subject and its first page of questions together, follows or unfollows it, and pages
 * further questions, reporting each outcome to the view. getSubject zips two Retrofit requests run
 * on the io scheduler and delivers one combined result on the main thread: a failed subject
 * response aborts the whole call, while a failed question response is carried along. Follow,
 * unfollow and paging go through task objects that answer by listener callbacks. onDestroy clears
 * the view, cancels the tasks and disposes the held subscription, and the callbacks check mView
 * before use.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SubjectApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.GetSubjectQuestionsTask;
import com.valtelin.birdcampus.network.task.question.SubjectFollowTask;
import com.valtelin.birdcampus.network.task.question.imp.GetSubjectQuestionsTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.SubjectFollowTaskImp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SubjectScanPresenter implements SubjectScanContract.Presenter {
    private SubjectScanContract.View mView;
    private SubjectFollowTask mSubjectFollowTask;
    private GetSubjectQuestionsTask mGetSubjectQuestionsTask;

    private SubjectApi mApi;
    private Disposable mDisposable;

    public SubjectScanPresenter(SubjectScanContract.View view) {
        mView = view;
        // Registers with the view so the view holds this presenter from construction on.
        mView.setPresenter(this);
        mSubjectFollowTask = new SubjectFollowTaskImp();
        mGetSubjectQuestionsTask = new GetSubjectQuestionsTaskImp();

        mApi = GetRetrofit.getHttpsRetrofit().create(SubjectApi.class);
    }

    /**
     * Reassigned on each getSubject call.
     */
    Observable<BaseRespond<Subject>> subjectObservable;
    Observable<BaseRespond<List<Question>>> questionsObservable;

    @Override
    public void onDestroy() {
        // Cleared first so any callback arriving during or after cancellation is ignored.
        mView = null;
        mSubjectFollowTask.cancel();
        mGetSubjectQuestionsTask.cancel();

        if (mDisposable != null && ! mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getSubject(String query, int pageSize) {
        // Both requests use the query string; the question request always starts at index 0.
        subjectObservable = mApi.getSubject(query)
                .subscribeOn(Schedulers.io());
        questionsObservable = mApi.getQuestion(query, 0, pageSize)
                .subscribeOn(Schedulers.io());

        // zip waits for both responses and merges them into one Temp; an error in either stream
        // goes to onError.
        Observable.zip(subjectObservable, questionsObservable, new BiFunction<BaseRespond<Subject>, BaseRespond<List<Question>>, Temp>() {

            @Override
            public Temp apply(BaseRespond<Subject> tBaseRespond, BaseRespond<List<Question>> rBaseRespond) throws Exception {
                Temp temp = new Temp();
                if (! tBaseRespond.isSuccessdful()) {
                    // Throwing here sends the call to onError and getSubjectFailure, discarding
                    // the question response.
                    throw new NetworkError(tBaseRespond.getCode(), tBaseRespond.getMessage(), tBaseRespond.getStatus());
                } else {
                    temp.subject = tBaseRespond.getData();
                }

                // A question failure is kept in Temp, so the subject is still shown and only the
                // list reports the error.
                if (rBaseRespond.isSuccessdful()) {
                    temp.isSucceed = true;
                    temp.questions = rBaseRespond.getData();
                } else {
                    temp.isSucceed = false;
                    temp.networkError = new NetworkError(rBaseRespond.getCode(), rBaseRespond.getMessage(), rBaseRespond.getStatus());
                }

                return temp;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Temp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Temp value) {
                        if (mView != null) {
                            // The subject is delivered before the questions, so the view has its
                            // subject id before the list can ask for more.
                            mView.getSubjectSucceed(value.subject);
                            if (value.isSucceed) {
                                mView.refreshQuestionSucceed(value.questions);
                            } else {
                                mView.refreshQuestionFailure(value.networkError.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // ExceptionHandle turns any throwable into an error whose message is
                            // shown.
                            mView.getSubjectFailure(ExceptionHandle.handleException(e).getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Carries the subject plus either the question list or its error through the zip.
     */
    static class Temp {
        public boolean isSucceed;
        public NetworkError networkError;
        public Subject subject;
        public List<Question> questions;
    }

    @Override
    public void followSubject(String subjectId) {
        // The dialog is shown before the login check; the view's navigationToLogin hides it.
        mView.showProgressDialog("处理中...");
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        mSubjectFollowTask.follow(subjectId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.followSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // A login requirement is checked before any error code.
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else if (error.getCode() == 3002) {
                        mView.followSucceed();
                    } else {
                        mView.followFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unFollowSubject(String subjectId) {
        mView.showProgressDialog("处理中...");
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        mSubjectFollowTask.unFollow(subjectId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.unFollowSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        // Unlike follow, the error message is shown before going to login.
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else if (error.getCode() == 3017) {
                        mView.unFollowSucceed();
                    } else {
                        mView.unFollowFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void refreshQuestion(String subjectId, int pageSize) {
        // Fetches from index 0 through the task and reports through the refresh callbacks.
        mGetSubjectQuestionsTask.getQuestions(subjectId, 0, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> result) {
                if (mView != null) {
                    mView.refreshQuestionSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshQuestionFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMoreQuestion(String subjectId, int startIndex, int pageSize) {
        // startIndex is forwarded unchanged; the fragment passes its page counter.
        mGetSubjectQuestionsTask.getQuestions(subjectId, startIndex, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> result) {
                if (mView != null) {
                    mView.loadMoreQuestionSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadMoreQuestionFailure(error.getMessage());
                }
            }
        });
    }
}
