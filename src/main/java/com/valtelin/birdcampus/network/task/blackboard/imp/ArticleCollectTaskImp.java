/*
 * Adds an article to, or removes it from, the current user's collection and reports the server's
 * Boolean answer to a listener. collect and cancelCollect each build an ArticleIdDto from the
 * article id and the stored user id, send it through the Retrofit ArticleApi, and read the single
 * BaseRespond that comes back. Both begin by calling cancel and both store their subscription in
 * the same mDisposable, so on one instance only the newest call's result reaches its listener.
 */
package com.valtelin.birdcampus.network.task.blackboard.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.dto.ArticleIdDto;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.blackboard.ArticleCollectTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticleCollectTaskImp implements ArticleCollectTask{

    /**
     * Subscription of the newest collect or cancelCollect call, assigned in onSubscribe; null
     * before the first call.
     */
    private Disposable mDisposable;

    private ArticleApi mApi = GetRetrofit.getHttpsRetrofit().create(ArticleApi.class);

    /**
     * The null and isDisposed checks make this a no-op before any call or when called twice;
     * disposing keeps a pending result from reaching its listener.
     */
    @Override
    public void cancel() {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void collect(String articleId,String tag, final OnResultListener<Boolean, NetworkError> listener) {
        // Drops the earlier request first, so a quick collect followed by cancelCollect cannot
        // deliver the older answer after the newer one.
        cancel();
        ArticleIdDto dto = new ArticleIdDto();
        dto.setEid(articleId);
        dto.setUserid(UserInfoStoreUtils.getUserId());
        // The request runs on the IO scheduler and each callback below runs on the Android main
        // thread, so the listener may touch views.
        mApi
                .collect(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Runs during subscribe, before any response, so cancel can reach this
                        // request at once.
                        ArticleCollectTaskImp.this.mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond) {
                        // An unsuccessful reply is turned into a NetworkError by
                        // BaseRespond.getNetwork; otherwise its Boolean data goes to onSuccess.
                        if(respond.isSuccessdful()){
                            listener.onSuccess(respond.getData());
                        }else{
                            listener.onFailure(BaseRespond.getNetwork(respond));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport and parse failures arrive here instead of onNext and are
                        // mapped by ExceptionHandle.
                        listener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelCollect(String articleId,String tag, final OnResultListener<Boolean, NetworkError> listener) {
        // Shares mDisposable with collect, so each of the two calls cancels whatever the other
        // left pending.
        cancel();
        ArticleIdDto dto = new ArticleIdDto();
        dto.setEid(articleId);
        dto.setUserid(UserInfoStoreUtils.getUserId());
        mApi
                .cancelCollect(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        ArticleCollectTaskImp.this.mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<Boolean> respond) {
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
