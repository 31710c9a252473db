/*
 * Searches subjects through Retrofit and delivers the result to a listener on the Android main
 * thread. search passes keyword, type and num to SearchApi.searchSubject, executes it on RxJava's
 * IO scheduler and saves the subscription in mDisposable for cancel. A successful respond hands
 * its subject list to onSuccess. An unsuccessful respond or a thrown error is converted to a
 * NetworkError and given to onFailure.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SearchApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.SearchSubjectTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchSubjectTaskImp implements SearchSubjectTask {

    /**
     * Each search stores its subscription here, replacing the previous one, so cancel reaches only
     * the newest request.
     */
    private Disposable mDisposable;

    private SearchApi mApi=GetRetrofit.getHttpsRetrofit().create(SearchApi.class);

    /**
     * Can be called at any time, because it skips the dispose when no subscription exists or it is
     * already disposed.
     */
    @Override
    public void cancel() {
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void search(String keyword, int type, int num, final OnResultListener<List<Subject>, NetworkError> listener) {
        // The call runs on the IO scheduler, and its callbacks are moved to the main thread, so
        // the listener runs on the UI thread.
        mApi
                .searchSubject(keyword,type,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<List<Subject>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<List<Subject>> respond){
                        // isSuccessdful decides the branch: true passes the subject list through,
                        // while false has BaseRespond.getNetwork build the failure.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }
                        else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // Errors thrown by the request never reach onNext, so ExceptionHandle
                        // converts them here into the NetworkError that onFailure takes.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){

                    }
                })

        ;
    }
}
