/*
 * Relays download-list events between observers of a shared ViewModel: update() publishes the
 * fixed string "update" as a refresh signal, and delete() publishes the lesson to remove. Both use
 * setValue, so callers must be on the main thread.
 */
package com.valtelin.birdcampus.model.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valtelin.birdcampus.model.db.entity.DownloadLesson;

public class DownloadViewModel extends ViewModel {
    public MutableLiveData<String> updateLiveData = new MutableLiveData<>();
    public MutableLiveData<DownloadLesson> deleteData=new MutableLiveData<>();
    public void update(){
        updateLiveData.setValue("update");
    }
    public void delete(DownloadLesson data){
        deleteData.setValue(data);
    }
}
