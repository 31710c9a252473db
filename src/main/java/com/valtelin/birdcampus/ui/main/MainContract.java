/*
 * Pairs the main screen's presenter, which checks for an app upgrade, with a view that receives an
 * available Upgrade.
 */
package com.valtelin.birdcampus.ui.main;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.tool.Upgrade;

public interface MainContract {
    interface Presenter extends BasePresenter {
        void checkUpgrade();
    }

    interface View extends BaseView<Presenter> {
        void upgrade(Upgrade upgrade);
    }
}
