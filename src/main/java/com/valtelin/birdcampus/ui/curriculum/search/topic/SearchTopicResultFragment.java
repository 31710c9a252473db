/*
 * Shows paged topic search results for the keyword held in an activity-scoped SearchViewModel.
 * onCreate builds the presenter, which hands itself back through setPresenter, so mPresenter is
 * set before any view callback can use it. A new keyword resets the page index and the list and
 * requests page 0. Each load-more requests the current index, and loadSucceed advances index and
 * appends the page. Tapping a row opens that topic's details by its guid.
 */
package com.valtelin.birdcampus.ui.curriculum.search.topic;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.curriculum.adpter.TopicsAdapter;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class SearchTopicResultFragment extends BaseFragment implements TopicSeachResultContract.View {

    private PagingListView listView;
    private TopicSeachResultContract.Presenter mPresenter;
    private TopicsAdapter mTopicsAdapter;

    private String searchKey;
    /**
     * Next page to request. It only advances in loadSucceed, so after a failure the next load-more
     * asks for the same page again.
     */
    private int index = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter constructor calls setPresenter(this), so the result needs no assignment
        // here.
        new TopicSearchPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_topic_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.listView);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current index: after the first page succeeds index is 1, so this asks
                // for the second page.
                mPresenter.load(searchKey, index);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicActivity.quickStart(getActivity(), mTopicsAdapter.getItem(position).getGuid());
            }
        });
        mTopicsAdapter = new TopicsAdapter(getActivity());
        listView.setAdapter(mTopicsAdapter);
        searchKey = null;

        // The model is scoped to the activity, so a keyword set elsewhere in the same activity
        // reaches this observer.
        SearchViewModel viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        viewModel.searchLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String keyword) {
                // Only a different keyword restarts the search. Receiving the same value again
                // does not reload; a recreated view clears searchKey, so it loads its new list.
                if (!TextUtils.equals(searchKey, keyword)) {
                    searchKey = keyword;
                    index = 0;
                    mTopicsAdapter.clear();
                    listView.resetLoadMore();
                    listView.showLoading();
                    mPresenter.load(searchKey, index);
                }
            }
        });
    }

    @Override
    public void loadSucceed(List<Topic> topics) {
        // Counts every successful reply, including an empty last page, before the rows are
        // appended.
        index++;
        mTopicsAdapter.loadMore(topics);
        // A null or empty page is treated as the end of the results and stops further load-more;
        // any other page lets paging continue.
        if (topics == null || topics.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadFailure(String message) {
        // index is left unchanged here, so retrying reloads the failed page.
        listView.loadError(message);
    }

    @Override
    public void setPresenter(TopicSeachResultContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

}
