/*
 * Withdraws money and then returns the refreshed Reward in a single chain. The cash request runs
 * on the RxJava io scheduler and, only when it succeeds, getReward is called; its data is then
 * delivered to the listener on the Android main thread. Any failure along the way ends up in
 * onFailure as a NetworkError. The Disposable held for the latest call is what cancel stops.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public class RewardCashTaskImp implements RewardCashTask {

    /**
     * Built directly from the HTTPS Retrofit instance instead of going through the shared task
     * helper, because two calls are chained here.
     */
    private UserApi mApi;

    /**
     * Holds only the most recent subscription, so calling cash again replaces it and cancel then
     * stops just that newest chain.
     */
    private Disposable mDisposable;

    public RewardCashTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(UserApi.class);
    }

    @Override
    public void cash(String id, double rmb, final OnResultListener<Reward, NetworkError> listener) {
        // The body gets the id and the amount in cents, taken through the decimal string so that
        // 12.5 becomes 12.5 × 100.0 = 1250.
        UserApi.Cash cash = new UserApi.Cash();
        cash.setUserid(id);
        // amount is sent in cents
        cash.setMoney(new BigDecimal(Double.toString(rmb)).multiply(new BigDecimal(Double.toString(100))).longValue());
        // after a successful withdrawal, reload the reward balance
        mApi.cash(cash).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseRespond<Boolean>, ObservableSource<BaseRespond<Reward>>>() {
                    @Override
                    public ObservableSource<BaseRespond<Reward>> apply(BaseRespond<Boolean> respond) throws Exception {
                        // The withdrawal counts only when the response is successful and its data
                        // flag is true; otherwise the chain fails with the server's code and
                        // message, and getReward is never called.
                        if (respond.isSuccessdful() && respond.getData()) {
                            return mApi.getReward();
                        } else {
                            throw new NetworkError(respond.getCode(), respond.getMessage());
                        }
                    }
                })
                .map(new Function<BaseRespond<Reward>, Reward>() {
                    @Override
                    public Reward apply(BaseRespond<Reward> respond) throws Exception {
                        // Unwraps the refreshed Reward; if the second response is unsuccessful,
                        // its code and message become the error.
                        if (respond.isSuccessdful()) {
                            return respond.getData();
                        }
                        throw new NetworkError(respond.getCode(), respond.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Reward>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so that cancel can dispose the chain while it is still in flight.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Reward reward) {
                        // With a null listener the chain still runs, but its outcome is simply
                        // dropped.
                        if (listener != null) {
                            listener.onSuccess(reward);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Every throwable, whether the NetworkError thrown above or a
                            // transport error, goes through ExceptionHandle to reach the listener
                            // in one error type.
                            listener.onFailure(ExceptionHandle.handleException(e));
                        }
                    }

                    // Nothing to do here, because the single Reward has already been reported in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancel() {
        // Does nothing if cash was never called or the chain has already finished or been
        // disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
