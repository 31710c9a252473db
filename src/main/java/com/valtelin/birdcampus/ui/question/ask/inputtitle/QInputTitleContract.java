/*
 * Pairs the title-input view and presenter: the presenter takes a typed keyword and the view
 * receives the resulting AskAssociate list through associte.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtitle;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.AskAssociate;

import java.util.List;

public interface QInputTitleContract {
    interface View extends BaseView<Presenter> {
        void associte(List<AskAssociate> associates);

    }

    interface Presenter extends BasePresenter {
        // 根据关键词获取联想结果
        void associate(String keyword);
    }
}
