/*
 * Pairs the search-question screen's presenter and view: the view passes a typed keyword to
 * associate, and the presenter answers through associte with the matching suggestion list.
 */
package com.valtelin.birdcampus.ui.question.searchquestion;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.AskAssociate;

import java.util.List;

/**
 * 功能：搜索问题p-v契约
 */
public interface SearchQuestionContract {

    interface Presenter extends BasePresenter{
        /**
         * 请求联想数据
         * @param keyword
         */
        void associate(String keyword);

    }

    interface View extends BaseView<Presenter> {
        /**
         * 搜索联想
         * @param askAssociateList
         */
        void associte(List<AskAssociate> askAssociateList);

    }
}
