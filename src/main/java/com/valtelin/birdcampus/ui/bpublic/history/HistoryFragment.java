/*
 * Shows the saved search keywords in a ListView and reloads the whole list from the presenter
 * after every change. New keywords come from the KEY_WORD argument or from the activity-scoped
 * SearchViewModel, and each non-empty one is saved before the list refreshes. Tapping an entry
 * hands its keyword to the host through OnHistorySelectListener, while the delete and clear
 * actions remove records and reload. The presenter must be supplied through setPresenter before
 * the view is created; HistoryPresenter's constructor does this.
 */
package com.valtelin.birdcampus.ui.bpublic.history;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.adapter.HistorySearchAdapter;

import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryContract.View {

    private HistoryContract.Presenter mPresenter;

    public static final String KEY_WORD = "key_word";
    private HistorySearchAdapter mAdapter;
    private ListView mListView;

    private OnHistorySelectListener mOnHistorySelectListener;

    private Observer<String> mHistoryObserver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the listener, the field stays null and item taps do
        // nothing.
        if (context instanceof OnHistorySelectListener) {
            mOnHistorySelectListener = (OnHistorySelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_article, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(R.id.listView);
        mAdapter = new HistorySearchAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // mPresenter must already be set at this point, or this call fails.
        mAdapter.setRecords(mPresenter.getAll());

        mAdapter.setOnHistoryItemListener(new HistorySearchAdapter.OnHistoryItemListener() {
            @Override
            public void itemClick(String keyWord) {
                if (mOnHistorySelectListener != null) {
                    mOnHistorySelectListener.history(keyWord);
                }
            }

            @Override
            public void delete(String keyWord) {
                mPresenter.delete(keyWord);
                // The list is rebuilt from storage rather than by removing one row, so the adapter
                // always matches what is saved.
                mAdapter.setRecords(mPresenter.getAll());
            }

            @Override
            public void clear() {
                mPresenter.deleteAll();
                mAdapter.setRecords(mPresenter.getAll());
            }
        });
        if (getArguments() != null) {
            // A missing or empty keyword in the arguments only refreshes the list.
            searchKey(getArguments().getString(KEY_WORD));
        }
        // Scoped to the activity so other parts of it can post keywords. The observer stops with
        // this fragment's lifecycle and is registered only once per fragment instance.
        if (mHistoryObserver == null) {
            SearchViewModel modedl = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            mHistoryObserver = new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    searchKey(s);
                }
            };
            // When the observer becomes active, LiveData hands it any value it already holds, so a
            // keyword posted earlier is also passed to searchKey.
            modedl.historyLiveData.observe(this, mHistoryObserver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void searchKey(String key) {
        // Null or empty keys are not saved, but the list is still reloaded; for example,
        // searchKey(null) just shows the current records.
        if (!TextUtils.isEmpty(key)) {
            mPresenter.save(key);
        }

        List<SearchRecord> list = mPresenter.getAll();
        mAdapter.setRecords(list);
    }

    @Override
    public void setPresenter(HistoryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Implemented by the host context, which onAttach picks up, to receive the keyword of a tapped
     * history entry.
     */
    public interface OnHistorySelectListener {
        void history(String keyWord);
    }
}
