/*
 * Exposes the user's grade as LiveData, seeded lazily from the stored grade, which may be null.
 */
package com.valtelin.birdcampus.model.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;

public class GradeViewModel extends ViewModel {
    private MutableLiveData<Grade> liveData;

    public MutableLiveData<Grade> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            Grade grade = UserInfoStoreUtils.getGrade(App.getContext());
            liveData.setValue(grade);
        }
        return liveData;
    }

    /**
     * Uses postValue, so this may be called from any thread and observers see the grade later on
     * the main thread. Creating the LiveData here stops a later getLiveData from overwriting the
     * posted value with the stored grade.
     */
    public void setClassify(Grade grade) {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        liveData.postValue(grade);
    }
}
