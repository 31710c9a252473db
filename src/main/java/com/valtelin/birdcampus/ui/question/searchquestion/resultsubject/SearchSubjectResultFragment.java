/*
 * Shows paged subject search results, 30 per request, for the word published by the
 * activity-scoped SearchViewModel, with views bound through ButterKnife. onViewCreated wires the
 * adapter and the click and load-more listeners, resets paging, searches the stored keyword if
 * there is one, and then observes the live data, whose changes pass through setSearchWord.
 * networkTask fetches page index, and its callback advances index, appends subjects and picks
 * between content, empty, finished and error states. onDestroyView unbinds the views and cancels
 * the pending task.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.resultsubject;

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
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.SearchSubjectTask;
import com.valtelin.birdcampus.network.task.question.imp.SearchSubjectTaskImp;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class SearchSubjectResultFragment extends BaseFragment {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;

    /**
     * networkTask's parameter has the same name and shadows this field. Its callbacks therefore
     * use the word captured when the request was made, even if this field changes later.
     */
    private String keyword;
    /**
     * Zero-based page number. It is reset for each new word or rebuilt view and advanced only
     * after a successful page.
     */
    private int index = 0;
    private final int PAGE_SIZE = 30;

    private SearchSubjectTask mNetworkTask;
    private MultiStateHelper mMultiStateHelper;
    private SubjectAdapter mAdapter;

    public static SearchSubjectResultFragment newInstance() {
        return new SearchSubjectResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_subject_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mAdapter = new SubjectAdapter(getActivity());
        mNetworkTask = new SearchSubjectTaskImp();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Subject subject = mAdapter.getItem(position);
                JumpActivityUtils.jumpToSubjectScan(getActivity(), subject.getGuid());
            }
        });
        listView.openLoadMore();
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues the stored keyword from the current index.
                networkTask(keyword);
            }
        });
        // Fields outlive the view, so paging state is reset every time the view is built. The
        // search then runs with the stored keyword; a fresh instance waits for the first word.
        index = 0;
        mAdapter.clear();
        mMultiStateHelper.showProgress();
        if (keyword != null) {
            networkTask(keyword);
        }

        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity())
                .get(SearchViewModel.class);
        // Clearing this fragment's observers first keeps exactly one observer when the view is
        // rebuilt. The new observer receives the live data's latest value once active, and that
        // value goes through setSearchWord.
        searchViewModel.searchLiveData.removeObservers(this);
        searchViewModel.searchLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String searchWord) {
                setSearchWord(searchWord);
            }
        });
    }

    private void setSearchWord(String searchWord) {
        keyword = searchWord;
        // The list always restarts from page 0; while hidden, the next load-more or onViewCreated
        // search runs it.
        index = 0;
        mAdapter.clear();
        if (isVisible()) {
            mMultiStateHelper.showProgress();
            networkTask(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mNetworkTask != null)
            mNetworkTask.cancel();
    }

    /**
     * Requests page index for keyword and applies the result to the adapter and the list's paging
     * state.
     */
    private void networkTask(final String keyword) {
        mNetworkTask.search(keyword, index, PAGE_SIZE, new OnResultListener<List<Subject>, NetworkError>() {
            @Override
            public void onSuccess(List<Subject> subjectList) {
                // Advanced before the checks, so the next load-more asks for the following page.
                index++;
                mMultiStateHelper.showContent();
                mAdapter.addSubjects(subjectList);
                // The empty state is judged on the whole adapter, so an empty later page keeps
                // earlier subjects on screen.
                if (mAdapter.isEmpty()) {
                    mMultiStateHelper.showEmpty("没有\"" + keyword + "\"相关的话题");
                }
                if (subjectList == null || subjectList.isEmpty()) {
                    listView.loadFinish("搜索结果全部显示完全");
                } else {
                    listView.loadSucceed();
                    if (mAdapter.getCount() < PAGE_SIZE) {
                        // The test uses the total count. A first page of 10 subjects gives 10 < 30
                        // and requests index 1 at once; a full first page of 30 waits for
                        // load-more.
                        listView.executeMoreTask();
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                // With nothing loaded, the whole screen shows the error. Its retry refetches the
                // same index for the word of the failed request. Otherwise only the list footer
                // shows the message.
                if (mAdapter.isEmpty()) {
                    mMultiStateHelper.showErrorState(error.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMultiStateHelper.showProgress();
                            networkTask(keyword);
                        }
                    });
                } else {
                    listView.loadError(error.getMessage());
                }
            }
        });
    }
}
