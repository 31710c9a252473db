/*
 * Backs the search-history screen by passing every read, save and delete straight to a
 * SearchManger, holding no other state.
 */
package com.valtelin.birdcampus.ui.bpublic.history;

import com.valtelin.birdcampus.model.db.entity.SearchRecord;
import com.valtelin.birdcampus.model.db.manger.SearchManger;

import java.util.List;

public class HistoryPresenter implements HistoryContract.Presenter {

    private SearchManger mManger;

    public HistoryPresenter(HistoryContract.View view, SearchManger manger) {
        mManger = manger;
        // The presenter registers itself with the view, so constructing it is what gives
        // HistoryFragment its presenter; this must happen before that fragment's onViewCreated.
        view.setPresenter(this);
    }

    @Override
    public List<SearchRecord> getAll() {
        return mManger.getAll();
    }

    @Override
    public void save(String key) {
        mManger.save(key);
    }

    @Override
    public void deleteAll() {
        mManger.deleteAll();
    }

    @Override
    public void delete(String key) {
        mManger.delete(key);
    }

    @Override
    public void onDestroy() {

    }
}
