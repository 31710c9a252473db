/*
 * Pairs the presenter and view interfaces for the screen of unfinished lesson downloads. The view
 * calls the Presenter to load, start, stop, delete or reload a lesson. The presenter sends the
 * list and each change in download state back through the View callbacks.
 */
package com.valtelin.birdcampus.ui.curriculum.download.incomplete;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;

import java.util.List;

public interface IncompleteContract {
    interface Presenter extends BasePresenter {
        void getAllUnComplete();

        void start(DownloadLesson lesson);

        void stop(DownloadLesson lesson);

        void delete(DownloadLesson lesson);

        void reload(DownloadLesson lesson);
    }

    interface View extends BaseView<Presenter> {
        void getSucceed(List<DownloadLesson> lists);

        void startState(DownloadLesson lesson);

        void progressState(DownloadLesson lesson,int progress);

        void stopState(DownloadLesson lesson);

        void completeState(DownloadLesson lesson);

        void errorState(DownloadLesson lesson,String errorMsg);

        void waitState(DownloadLesson lesson);
    }
}
