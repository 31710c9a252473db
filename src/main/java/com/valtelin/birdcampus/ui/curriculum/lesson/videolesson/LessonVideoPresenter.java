/*
 * Adds a request for a lesson's play credentials (Sts) to the shared lesson presenter. The result
 * goes to the video lesson view together with the caller's requestCode. This class keeps its own
 * reference to the view, typed as VideoLessonView. onDestroy clears that reference and cancels the
 * task, and the null checks in the callbacks then drop any late reply.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.lesson.GetPlayStsTask;
import com.valtelin.birdcampus.network.task.curriculum.lesson.GetPlayStsTaskImp;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonContract;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonPresenter;

public class LessonVideoPresenter extends LessonPresenter implements LessonContract.VideoLessonPresenter{

    private GetPlayStsTask mGetPlayStsTask;
    private LessonContract.VideoLessonView mView;

    public LessonVideoPresenter(LessonContract.VideoLessonView view) {
        super(view);
        mView = view;
        mGetPlayStsTask = new GetPlayStsTaskImp();
    }

    @Override
    public void getPlaySts(String lessonId, final int requestCode) {
        mGetPlayStsTask.get(lessonId, new OnResultListener<Sts, NetworkError>() {
            @Override
            public void onSuccess(Sts sts) {
                if (mView != null) {
                    mView.getPlayStsSucceed(sts, requestCode);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.getPlayStsFailure(networkError.getMessage(), requestCode);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view before cancelling means a callback already in flight still reaches the
        // null check and is ignored.
        mView = null;
        mGetPlayStsTask.cancel();
    }
}
