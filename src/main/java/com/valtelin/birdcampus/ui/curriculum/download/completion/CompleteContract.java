/*
 * Pairs the finished-downloads screen with its presenter: the presenter loads grouped complete
 * lessons and passes them to the view through getSucceed, and deletes one lesson or a list of
 * lessons.
 */
package com.valtelin.birdcampus.ui.curriculum.download.completion;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.CompleteMultiItemEntity;

import java.util.List;

public class CompleteContract {
    interface View extends BaseView<Presenter> {
        void getSucceed(List<CompleteMultiItemEntity> data);
    }

    interface Presenter extends BasePresenter {

        void geCompleteDwonloadLesson();


        void delete(DownloadLesson lesson);

        void delete(List<DownloadLesson> lessons);
    }
}
