/*
 * Loads wallet data for WalletContract.View: init fetches wallet and recharge rules together, and
 * getWalletInfo reloads only the wallet through GetWalletTaskImp. The constructor registers itself
 * on the view and builds the API from GetRetrofit. init results reach the view on the main thread.
 * Each callback acts only while mView is set; onDestroy clears it, disposes the init subscription
 * and cancels the wallet task.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import com.valtelin.birdcampus.model.entity.TwoTuple;
import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.wallet.GetWalletTask;
import com.valtelin.birdcampus.network.task.wallet.GetWalletTaskImp;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WalletPresenter implements WalletContract.Presenter {

    private WalletContract.View mView;
    WalletApi api;
    private Disposable initDisposable;
    private GetWalletTask mGetWalletTask;
    private Observable<BaseRespond<Wallet>> mObservableWallet;
    private Observable<BaseRespond<List<RechargeRule>>> mObservableRule;

    public WalletPresenter(WalletContract.View view) {
        mView = view;
        mView.setPresenter(this);
        api = GetRetrofit.getHttpsRetrofit().create(WalletApi.class);
    }

    @Override
    public void init() {
        mObservableWallet = api.getWalletInfo().subscribeOn(Schedulers.io());
        mObservableRule = api.getRechargeRule().subscribeOn(Schedulers.io());
        // The rule request is materialized, so its failure arrives as a Notification with no value
        // instead of failing the zip; only the wallet response decides success. zip pairs the
        // first item from each stream.
        Observable.zip(mObservableWallet, mObservableRule.materialize(), new BiFunction<BaseRespond<Wallet>, Notification<BaseRespond<List<RechargeRule>>>, TwoTuple<Wallet, List<RechargeRule>>>() {
                    @Override
                    public TwoTuple<Wallet, List<RechargeRule>> apply(BaseRespond<Wallet> walletBaseRespond, Notification<BaseRespond<List<RechargeRule>>> ruleNotification) throws Exception {
                        // getValue is null for an error or completion notification, which leaves
                        // valueB null, and initSucceed then hides the grid.
                        BaseRespond<List<RechargeRule>> listBaseRespond = ruleNotification.getValue();
                        if (walletBaseRespond == null)
                            throw new NetworkError(-1, "信息获取失败");
                        TwoTuple<Wallet, List<RechargeRule>> result = new TwoTuple<>();
                        // A missing or unsuccessful wallet response throws NetworkError, which is
                        // routed to onError.
                        if (!walletBaseRespond.isSuccessdful()) {
                            throw new NetworkError(walletBaseRespond.getCode(), walletBaseRespond.getMessage());
                        }
                        result.valueA = walletBaseRespond.getData();

                        // Rules are kept only from a successful response; otherwise valueB stays
                        // null.
                        if (listBaseRespond != null && listBaseRespond.isSuccessdful()) {
                            result.valueB = listBaseRespond.getData();
                        }
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TwoTuple<Wallet, List<RechargeRule>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a load still in flight.
                        initDisposable = d;
                    }

                    @Override
                    public void onNext(TwoTuple<Wallet, List<RechargeRule>> twoTuple) {
                        if (mView != null) {
                            mView.initSucceed(twoTuple.valueA, twoTuple.valueB);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // ExceptionHandle maps the throwable: a login-required error goes to
                            // login, other errors show their message, and an unmapped one gets a
                            // generic message.
                            NetworkError networkError = ExceptionHandle.handleException(e);
                            if (networkError != null) {
                                if (networkError.needLogin()) {
                                    mView.navigationToLogin();
                                } else {
                                    mView.initFailure(networkError.getMessage());
                                }
                            } else {
                                mView.initFailure("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getWalletInfo() {
        // The task is created once and reused, so onDestroy can cancel the latest request.
        if (mGetWalletTask == null) {
            mGetWalletTask = new GetWalletTaskImp();
        }
        mGetWalletTask.get(new OnResultListener<Wallet, NetworkError>() {
            @Override
            public void onSuccess(Wallet data) {
                if (mView != null) {
                    mView.getWalletInfoSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getWalletInfoFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulling mView first makes any callback still arriving after this do nothing.
        mView = null;
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (mGetWalletTask != null) {
            mGetWalletTask.cancel();
        }
    }
}
