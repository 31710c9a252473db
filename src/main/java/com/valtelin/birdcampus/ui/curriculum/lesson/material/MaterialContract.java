/*
 * Pairs a view and a presenter for a lesson's material list: the presenter loads materials by id
 * and the view receives either the list or an error message.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.material;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.Material;

import java.util.List;

interface MaterialContract {

    interface View extends BaseView<Presenter> {

        void getMaterialSucceed(List<Material> materials);

        void getMaterialFailure(String message);

    }

    interface Presenter extends BasePresenter {

        void attach(MaterialContract.View view);

        void getMaterial(String lessonId);

    }
}
