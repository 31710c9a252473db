/*
 * Publishes the downloaded lesson chosen for playback. Because setValue is used, callers must be
 * on the main thread, and observers see only the most recent lesson.
 */
package com.valtelin.birdcampus.model.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valtelin.birdcampus.model.db.entity.DownloadLesson;

public class VideoLessonViewModel extends ViewModel {
    public MutableLiveData<DownloadLesson> playDownloadLesson = new MutableLiveData<>();

    public void setPlayDownloadLesson(DownloadLesson playDownloadLesson) {
        this.playDownloadLesson.setValue(playDownloadLesson);
    }
}
