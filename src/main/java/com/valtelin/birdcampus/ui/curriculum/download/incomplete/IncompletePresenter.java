/*
 * Connects the incomplete-downloads view to the shared DownloadLessonProvider. Commands from the
 * view go to the provider unchanged. A single listener object relays the provider's download
 * events back to the view. The constructor links both sides, and onDestroy undoes the link, after
 * which events are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.download.incomplete;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;

import java.util.List;

public class IncompletePresenter implements IncompleteContract.Presenter {

    private IncompleteContract.View mView;
    private DownloadLessonProvider mProvider;

    /**
     * The listener field is initialized before this body runs, so the object registered below is
     * never null.
     */
    public IncompletePresenter(IncompleteContract.View view) {
        mView = view;
        mView.setPresenter(this);
        // The provider is obtained with the application context rather than the view's.
        mProvider = DownloadLessonProvider.getInstance(App.getContext());
        mProvider.addDownloadListener(mListener);
    }


    @Override
    public void getAllUnComplete() {
        List<DownloadLesson> lessons = mProvider.getAllUnComplete();
        mView.getSucceed(lessons);
    }

    @Override
    public void start(DownloadLesson lesson) {
        mProvider.startDownload(lesson);
    }

    @Override
    public void stop(DownloadLesson lesson) {
        mProvider.stopDownload(lesson);
    }

    @Override
    public void delete(DownloadLesson lesson) {
        mProvider.delete(lesson);
    }

    @Override
    public void reload(DownloadLesson lesson) {
        mProvider.reload(lesson);
    }

    @Override
    public void onDestroy() {
        // With the view cleared, the listener's null checks drop any event that is still
        // delivered.
        mView = null;
        mProvider.removeDownloadListener(mListener);
    }

    private DownloadLessonProvider.OnDownloadListener mListener = new DownloadLessonProvider.OnDownloadListener() {
        @Override
        public void onStart(DownloadLesson lesson) {
            if (mView != null) {
                mView.startState(lesson);
            }
        }

        @Override
        public void onProgress(DownloadLesson lesson, int progress) {
            if (mView != null) {
                mView.progressState(lesson,progress);
            }
        }

        @Override
        public void onStop(DownloadLesson lesson) {
            if (mView != null) {
                mView.stopState(lesson);
            }
        }

        @Override
        public void onCompletion(DownloadLesson lesson) {
            if (mView != null) {
                mView.completeState(lesson);
            }
        }

        @Override
        public void onError(DownloadLesson lesson,int code, String msg,String detail) {
            if (mView != null) {
                mView.errorState(lesson,msg);
            }
        }

        @Override
        public void onWait(DownloadLesson lesson) {
            if (mView != null) {
                mView.waitState(lesson);
            }
        }

        // Index updates are not shown on this screen.
        @Override
        public void onM3u8IndexUpdate(DownloadLesson lesson, int index) {
        }
    };
}
