/*
 * Shows paged label search results for the word published through the activity-scoped
 * SearchViewModel. onViewCreated wires the adapter and the click and load-more listeners, searches
 * the stored keyWord if there is one, and then observes the live data. Each new word goes through
 * setSearchWord, which resets index and the adapter before networkTask fetches a page. Load-more
 * calls networkTask directly, while the error retry goes through setSearchWord. keyWord, index and
 * mAdapter are the paging state these methods share.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.resultlabel;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Label;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.SearchLabelTask;
import com.valtelin.birdcampus.network.task.question.imp.SearchLabelTaskImp;
import com.valtelin.birdcampus.utils.HtmlUtils;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class SearchLabelResultFragment extends BaseFragment {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so a pending request does not
     * outlive the view.
     */
    private SearchLabelTask mTask;
    private String keyWord;
    private MultiStateHelper multiStateHelper;
    private LabelAdapter mAdapter;

    /**
     * Zero-based page number sent with each request. It goes back to 0 for a new word and rises by
     * one after each successful page, so the third request for a word sends index 2.
     */
    private int index = 0;
    private final int PAGE_SIZE = 20;

    public static SearchLabelResultFragment newInstance() {
        return new SearchLabelResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_label, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiStateHelper = new MultiStateHelper(multiStateView);
        mAdapter = new LabelAdapter();
        listView.setAdapter(mAdapter);
        listView.openLoadMore();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tagName = mAdapter.getItem(position).getName();
                // The label name goes through HtmlUtils.getNoStrongLabel before it is used as the
                // tag for the question screen.
                JumpActivityUtils.jumpToTagQuestion(getActivity(), HtmlUtils.getNoStrongLabel(tagName));
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reuses the current keyWord and index, so load-more continues the word that
                // setSearchWord last chose.
                networkTask(keyWord);
            }
        });

        mTask = new SearchLabelTaskImp();

        // The first search uses whatever keyWord holds here; a fresh instance waits for the first word.
        multiStateHelper.showProgress();
        if (keyWord != null) {
            networkTask(keyWord);
        }

        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity())
                .get(SearchViewModel.class);
        // Clearing this fragment's observers first keeps exactly one observer when the view is
        // rebuilt. LiveData hands its latest value to a newly active observer, so the last word
        // reaches setSearchWord again.
        searchViewModel.searchLiveData.removeObservers(this);
        searchViewModel.searchLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String searchWord) {
                setSearchWord(searchWord);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTask.cancel();
        unbinder.unbind();
    }

    private void setSearchWord(String searchWord) {
        keyWord = searchWord;
        // The list always restarts from page 0; while hidden, the next load or onViewCreated search runs it.
        mAdapter.clear();
        index = 0;
        if (isVisible()) {
            multiStateHelper.showProgress();
            networkTask(keyWord);
        }
    }

    /**
     * Requests page index for keyword. The callback advances index, appends the page and uses its
     * size to decide whether paging continues.
     */
    private void networkTask(final String keyword) {
        mTask.search(keyword, index, PAGE_SIZE, new OnResultListener<List<Label>, NetworkError>() {
            @Override
            public void onSuccess(List<Label> data) {
                // index advances before the checks below, so index == 1 later means this was the
                // first page of the current word.
                index++;
                mAdapter.addLabels(data);
                multiStateHelper.showContent();
                // A null or empty page ends paging. The empty state replaces the content only when
                // no earlier page added any labels.
                if (data == null || data.isEmpty()) {
                    if (mAdapter.isEmpty()) {
                        multiStateHelper.showEmpty("没有#" + keyword + "#相关的标签结果");
                    }
                    listView.loadFinish("搜索结果全部显示完全");
                } else {
                    listView.loadSucceed();
                    // The test uses the total row count, not the page size. A first page of 12
                    // labels leaves 12 < 20, so the next page is requested at once; a full first
                    // page of 20 waits for load-more.
                    if (mAdapter.getCount() < PAGE_SIZE) {
                        listView.executeMoreTask();
                    }
                }
                if (index == 1) {
                    listView.setSelection(0);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                // The footer error is set on every failure, and the full-screen error only while
                // the list is empty. Its retry uses setSearchWord, so it restarts from page 0.
                listView.loadError(error.getMessage());
                if (mAdapter.isEmpty()) {
                    multiStateHelper.showErrorState(error.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            multiStateHelper.showProgress();
                            setSearchWord(keyword);
                        }
                    });
                }
            }
        });
    }
}
