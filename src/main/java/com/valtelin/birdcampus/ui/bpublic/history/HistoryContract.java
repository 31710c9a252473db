/*
 * Pairs the search-history view with a presenter that reads all search records, saves one keyword,
 * and deletes one keyword or all of them.
 */
package com.valtelin.birdcampus.ui.bpublic.history;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;

import java.util.List;

public interface HistoryContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

        List<SearchRecord> getAll();

        void save(String keyWord);

        void deleteAll();

        void delete(String keyWord);

    }
}
