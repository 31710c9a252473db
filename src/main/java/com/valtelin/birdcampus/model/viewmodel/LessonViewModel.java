/*
 * Shares the selected catalog string through one LiveData; the setter uses setValue, so it must
 * run on the main thread.
 */
package com.valtelin.birdcampus.model.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class LessonViewModel extends ViewModel {
    public MutableLiveData<String> catalogSelect=new MutableLiveData<>();

    public void setCatalogSelect(String catalogSelect) {
        this.catalogSelect.setValue(catalogSelect);
    }
}
