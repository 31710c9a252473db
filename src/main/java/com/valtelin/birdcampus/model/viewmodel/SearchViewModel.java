/*
 * Carries keywords on three separate LiveData streams, so observers of history, search and suggest
 * react independently. Each method only publishes its keyword with setValue on the main thread,
 * and observers receive just the latest value.
 */
package com.valtelin.birdcampus.model.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {

    public final MutableLiveData<String> searchLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> suggestLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> historyLiveData = new MutableLiveData<>();

    public void history(String keyword) {
        historyLiveData.setValue(keyword);
    }

    public void search(String keyword) {
        searchLiveData.setValue(keyword);
    }

    public void suggest(String keyword) {
        suggestLiveData.setValue(keyword);
    }
}
