/*
 * Holds a recharge amount in LiveData, so observers of this ViewModel receive each value passed to
 * recharge. setValue must be called on the main thread.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class RewardViewModel extends ViewModel {
    public MutableLiveData<Float> recharge = new MutableLiveData<>();
    public void recharge(float money){
        recharge.setValue(money);
    }

}
