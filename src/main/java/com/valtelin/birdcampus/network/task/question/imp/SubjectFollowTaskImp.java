/*
 * Sends follow and unfollow requests that pair an eid with a userId, and reports the server's
 * Boolean result to a listener on the Android main thread. Each operation packs the two ids into a
 * SubjectFollowDto, calls the matching SubjectApi method on RxJava's IO scheduler and stores the
 * subscription in mDisposable. Each operation calls cancel first, so starting one disposes
 * whichever request this instance still holds, and that earlier listener hears nothing further. A
 * successful respond passes its Boolean to onSuccess. An unsuccessful respond or a thrown error
 * reaches onFailure as a NetworkError.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.SubjectApi;
import com.valtelin.birdcampus.network.dto.SubjectFollowDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.SubjectFollowTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubjectFollowTaskImp implements SubjectFollowTask {

    /**
     * Shared by follow and unFollow, and holds the subscription of whichever of them subscribed
     * last.
     */
    private Disposable mDisposable;

    /**
     * The SubjectApi implementation is generated by Retrofit from the
     * GetRetrofit.getHttpsRetrofit() instance when the object is created.
     */
    private SubjectApi mSubjectApi=GetRetrofit.getHttpsRetrofit().create(SubjectApi.class);

    public SubjectFollowTaskImp(){

    }

    @Override
    public void follow(String eid, String userId, final OnResultListener<Boolean, NetworkError> listener) {
        // Disposing the previous request first means that toggling follow and then unfollow
        // quickly leaves only the later listener active.
        cancel();
        // The request body carries both ids, which the API receives as a single DTO rather than as
        // separate parameters.
        SubjectFollowDto dto=new SubjectFollowDto();
        dto.setUserid(userId);
        dto.setEid(eid);
        // Runs on the IO scheduler and delivers callbacks on the main thread, so the listener can
        // update the UI directly.
        mSubjectApi
                .followSubject(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond){
                        // The Boolean payload is passed through unchanged on success, and any
                        // other respond is converted by BaseRespond.getNetwork.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // Thrown errors bypass onNext, so ExceptionHandle is the only path that
                        // turns them into a NetworkError for the listener.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){

                    }
                })
        ;

    }

    @Override
    public void unFollow(String eid, String userId, final OnResultListener<Boolean, NetworkError> listener) {
        // Follows the same cancel-first rule as follow, so a pending follow request is dropped
        // before the unfollow is sent.
        cancel();
        SubjectFollowDto dto=new SubjectFollowDto();
        dto.setUserid(userId);
        dto.setEid(eid);
        // This call mirrors follow, and only the SubjectApi method differs, so changes to one
        // chain usually belong in both.
        mSubjectApi
                .unFollowSubject(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable){
                        mDisposable=disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond){
                        // On success the server's Boolean goes straight to onSuccess, and
                        // otherwise BaseRespond.getNetwork supplies the failure.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete(){

                    }
                })
        ;
    }

    @Override
    public void cancel(){
        // Skips the dispose when neither follow nor unFollow has subscribed yet or the stored
        // subscription is already disposed, which also makes the cancel-first calls harmless.
        if(mDisposable!=null&&!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
