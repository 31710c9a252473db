/*
 * Shows paged article search results for a keyword, switching between loading, empty and content
 * states through MultiStateHelper. A keyword comes either from the fragment arguments, searched
 * once in onViewCreated, or from the activity-scoped SearchViewModel's searchLiveData, whose
 * changes go to searchKey to reset the list and search again. presenter.search loads the first
 * page, and reaching the list's end calls loadMore with the page counter index.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/**
 * 搜索文章结果 Fragment
 */
public class SearchArticleResultFragment extends BaseFragment implements SearchArticleContract.View {
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;
    public static final String KEY_WORD = "keyword";
    private String keyword;

    private SearchArticleResultAdapter mAdapter;
    private SearchArticleContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    /**
     * Next page to request: 0 until a search succeeds, then 1. For example, with page 0 holding
     * the first 30 articles, loadMore asks for page 1, and a successful answer moves index to 2.
     */
    private int index = 0;

    private final int PAGE_SIZE = 30;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the activity was started with a search word; restored
        // fragments keep them.
        if (getArguments() != null) {
            keyword = getArguments().getString(KEY_WORD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView calls mPresenter.onDestroy, which clears the presenter's view; attach
        // hands it back each time the view is created again.
        mPresenter.attach(this);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mMultiStateHelper.setLoadingLayoutResId(R.layout.layout_top_loading);

        mAdapter = new SearchArticleResultAdapter(getActivity());
        listView.setAdapter(mAdapter);

        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index, PAGE_SIZE, keyword);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JumpActivityUtils.jumToArticle(SearchArticleResultFragment.this, mAdapter.getItem(position).getGuid());
            }
        });

        // Only the word from the arguments, or one stored earlier by searchKey, is searched here;
        // an empty keyword leaves the list blank.
        if (!TextUtils.isEmpty(keyword)) {
            mMultiStateHelper.showProgress();
            mPresenter.search(PAGE_SIZE, keyword);
        }

        // The observer is owned by the fragment, not by its view, so it outlives onDestroyView;
        // removing earlier observers first stops a recreated view from stacking a second one.
        // LiveData sends its latest value once the owner is active, so the last query typed in the
        // activity reaches searchKey.
        ViewModelProviders.of(getActivity()).get(SearchViewModel.class).searchLiveData.removeObservers(this);
        ViewModelProviders.of(getActivity()).get(SearchViewModel.class).searchLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String keyword) {
                searchKey(keyword);
            }
        });
    }

    @Override
    public void setPresenter(SearchArticleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void searchSucceed(List<Article> articles) {
        // Page 0 is now loaded, so the next loadMore asks for page 1.
        index = 1;
        listView.resetLoadMore();
        mAdapter.refresh(articles);
        // BaseAdapter.isEmpty is true when getCount() is 0, which here means the search returned
        // no articles.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有搜索出相关文章");
        } else {
            mMultiStateHelper.showContent();
            listView.loadSucceed();
        }
        listView.setSelection(0);
    }

    @Override
    public void searchFailure(String error) {
        // Failure is not shown as an error screen: the content state stays and the message goes to
        // the list's loadError.
        mMultiStateHelper.showContent();
        listView.loadError(error);
    }

    @Override
    public void loadMoreSucceed(List<Article> articles) {
        // index advances on every success, including an empty page, which is reported with
        // loadFinish instead of loadSucceed.
        index++;
        mAdapter.loadMore(articles);
        if (articles == null || articles.isEmpty()) {
            listView.loadFinish("所有的搜索结果显示完");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String error) {
        listView.loadError(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first, then the presenter cancels its task and drops the view, so
        // a late response finds mView null.
        unbinder.unbind();
        mPresenter.onDestroy();
    }


    private void searchKey(String key) {
        // Stored before the view check, so if the view is not created yet, onViewCreated later
        // searches with this word.
        keyword = key;
        if (!isAdded() || getView() == null) {
            return;
        }
        // Resets everything tied to the old query: clears rows, cancels the running request,
        // resets load-more and sets index to 0 before searching. An empty key leaves an empty
        // state with blank text.
        mAdapter.clear();
        mPresenter.cancelTask();
        keyword = key;
        mMultiStateHelper.showEmpty("");
        listView.resetLoadMore();
        index = 0;
        if (!TextUtils.isEmpty(keyword)) {
            mMultiStateHelper.showProgress();
            mPresenter.search(PAGE_SIZE, keyword);
        }
    }


    /**
     * True only when the fragment is attached, its view exists and that view is attached to a
     * window, since a window token is present only then.
     */
    public boolean isReady() {
        return isAdded() && getView() != null && getView().getWindowToken() != null;
    }
}
