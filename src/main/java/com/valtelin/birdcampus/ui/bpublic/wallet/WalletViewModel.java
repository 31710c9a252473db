/*
 * Carries reload requests to WalletActivity: each method posts its string to a LiveData from any
 * thread, and the activity's observers reload the wallet on the main thread.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class WalletViewModel extends ViewModel {

    public MutableLiveData<String> refreshWallet = new MutableLiveData<>();
    public MutableLiveData<String> rechargeByCode = new MutableLiveData<>();

    public void refreshWallet(String type) {
        refreshWallet.postValue(type);
    }

    public void rechargeByCode(String number) {
        rechargeByCode.postValue(number);
    }
}
