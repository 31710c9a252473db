/*
 * Pairs the material list view with its presenter. The presenter loads materials by course id, and
 * the view receives either the list or an error message.
 */
package com.valtelin.birdcampus.ui.curriculum.course.material;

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
        void getMaterial(String courseId);
    }
}
