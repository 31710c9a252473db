/*
 * Shows paged question search results, 30 per request, for the word published by the
 * activity-scoped SearchViewModel. onViewCreated finds the views and wires the adapter and
 * listeners. It reruns a non-empty stored keyWord and then observes the live data, whose changes
 * go through setSearchWord. networkTask fetches page index, and its callback advances index,
 * appends to the adapter and chooses between content, empty, finished and error states. keyWord,
 * index and mAdapter are the paging state these methods share, and onDestroyView cancels the
 * pending task.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.resultq;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.SearchQuestionTask;
import com.valtelin.birdcampus.network.task.question.imp.SearchQuestionTaskImp;
import com.valtelin.birdcampus.ui.question.adapter.SearchResultQuestionAdapter;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class SearchQuestionResultFragment extends BaseFragment {

    private String keyWord;
    private int index = 0;
    private final int PAGE_SIZE = 30;

    private PagingListView mListView;
    private SearchResultQuestionAdapter mAdapter;
    private SearchQuestionTask mQuestionTask;
    private MultiStateHelper mMultiStateHelper;
    private MultiStateView multiStateView;

    public static SearchQuestionResultFragment newInstance() {
        return new SearchQuestionResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_question_result, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mQuestionTask is assigned only in onViewCreated, so it can still be null here.
        if (mQuestionTask != null)
            mQuestionTask.cancel();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(R.id.listView);
        multiStateView = view.findViewById(R.id.multiStateView);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mMultiStateHelper.showProgress();
        mAdapter = new SearchResultQuestionAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.resetLoadMore();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Question question = mAdapter.getItem(position);
                JumpActivityUtils.jumpToQuestionScan(SearchQuestionResultFragment.this, question.getGuid());
            }
        });
        mListView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues the current keyWord from the current index.
                networkTask(keyWord);
            }
        });

        mQuestionTask = new SearchQuestionTaskImp();

        // A word kept from before the view was rebuilt is searched again from page 0 into an empty
        // list. A null or empty word waits for the observer.
        if (!TextUtils.isEmpty(keyWord)) {
            index = 0;
            mMultiStateHelper.showProgress();
            mAdapter.clear();
            networkTask(keyWord);
        }

        ViewModelProviders.of(getActivity()).get(SearchViewModel.class).searchLiveData.removeObservers(this);
        ViewModelProviders.of(getActivity())
                .get(SearchViewModel.class)
                .searchLiveData.observe(this, new Observer<String>() {
            // Records whether the block above already started a search. LiveData hands its latest
            // value to a new observer. If that first value equals keyWord, for example a stored
            // "bird" arriving as "bird", the search is not repeated. The flag is cleared after the
            // first callback, so every later change calls setSearchWord, even one with the same
            // word.
            private boolean searched = !TextUtils.isEmpty(keyWord);

            @Override
            public void onChanged(@Nullable String searchWord) {
                boolean alreadySearched = searched && TextUtils.equals(searchWord, keyWord);
                searched = false;
                if (!alreadySearched)
                    setSearchWord(searchWord);
            }
        });
    }

    /**
     * mAdapter is created in onViewCreated, so the null check lets this run before any view
     * exists.
     */
    public void setSearchWord(String searchWord) {
        keyWord = searchWord;
        index = 0;
        if (mAdapter != null)
            mAdapter.clear();
        // When hidden, the word is only stored and the old results dropped; the search runs on
        // the next onViewCreated or load-more.
        if (isVisible()) {
            mMultiStateHelper.showProgress();
            networkTask(keyWord);
        }
    }

    private void networkTask(final String keyword) {
        mQuestionTask.search(keyword, index, PAGE_SIZE, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                // Advanced first, so index == 1 below marks the first page of the current word.
                index++;
                mMultiStateHelper.showContent();
                mAdapter.addQuestions(data);
                // The empty state is judged on the whole adapter, so an empty later page leaves
                // earlier results on screen.
                if (mAdapter.isEmpty()) {
                    mMultiStateHelper.showEmpty("没有\"" + keyword + "\"相关的记录");
                }
                if (data == null || data.isEmpty()) {
                    mListView.loadFinish("搜索结果全部展示完了");
                } else {
                    mListView.loadSucceed();
                    // The test uses the total count. A first page of 8 questions gives 8 < 30 and
                    // fetches index 1 at once; a full page of 30 waits for load-more.
                    if (mAdapter.getCount() < PAGE_SIZE) {
                        mListView.executeMoreTask();
                    }
                }
                if (index == 1) {
                    mListView.setSelection(0);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                // With nothing shown, the whole screen shows the error. Its retry refetches the
                // same index, which a failure leaves unchanged. Otherwise only the list footer
                // reports it.
                if (mAdapter.isEmpty()) {
                    mMultiStateHelper.showErrorState(error.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMultiStateHelper.showProgress();
                            networkTask(keyword);
                        }
                    });
                } else {
                    mListView.loadError(error.getMessage());
                }
            }
        });
    }
}
