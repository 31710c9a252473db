/*
 * Pairs the classify menu's view and presenter. The presenter loads the list through
 * getClassifySubject and refreshes it through update, with separate success and failure callbacks
 * for each, so the view can handle a refresh apart from the first load.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.ClassifySubject;

import java.util.List;

public interface ClassifySubjectContract {
    interface View extends BaseView<Presenter> {
        void getClassifySubjectSucceed(List<ClassifySubject> data);

        void getClassifySubjectFailure(String error);

        void updateSucceed(List<ClassifySubject> data);

        void updateFailure(String error);
    }

    interface Presenter extends BasePresenter {

        void attach(ClassifySubjectContract.View view);

        void getClassifySubject();

        /**
         * 更新分类信息
         */
        void update();
    }

}
