/*
 * Shows the current user's collected articles in a paged list, with pull-to-refresh and a
 * multi-state view for progress, empty, error and login states. A presenter must be attached
 * through setPresenter before the view is created, because onViewCreated starts the first refresh.
 * Results come back through the contract callbacks, which update the adapter, the page index and
 * the paging list. Removing a collection, here or from the article screen opened with
 * REQUEST_CODE, shrinks the list and triggers either a refill or a full refresh.
 */
package com.valtelin.birdcampus.ui.blackboard.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.ui.blackboard.adapter.ArticleAdapter2;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class ArticleCollectsFragment extends BaseLoginFragment implements ArticleCollectsContract.View {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ListView)
    PagingListView listView;

    private final int PAGE_SIZE = 30;

    public static final int REQUEST_CODE = 763;
    /**
     * Next page index passed to loadMore; a successful refresh sets it to 1 because refresh
     * fetches page 0, and each successful loadMore adds one.
     */
    private int index = 0;

    private MultiStateHelper mMultiStateHelper;
    private ArticleCollectsContract.Presenter mPresenter;
    private ArticleAdapter2 mAdapter;
    Unbinder unbinder;

    public ArticleCollectsFragment() {
    }

    public static ArticleCollectsFragment newInstance() {
        return new ArticleCollectsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only once, so the adapter contents and the state helper survive the view being
        // destroyed and recreated while the fragment lives.
        if (mMultiStateHelper == null)
            mMultiStateHelper = new MultiStateHelper();

        if (mAdapter == null)
            mAdapter = new ArticleAdapter2(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_collects, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleActivity.quickOpenActivity(ArticleCollectsFragment.this, mAdapter.getItem(position).getGuid(), REQUEST_CODE);
            }
        });

        // mPresenter is used here without a null check, so setPresenter must already have been
        // called.
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The article screen reports through "articleId" and "collect_result"; a missing
        // "collect_result" defaults to true, so the list changes only when the article is
        // explicitly reported as no longer collected.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String articleId = data.getStringExtra("articleId");
            boolean isCollect = data.getBooleanExtra("collect_result", true);
            if (!isCollect) {
                mAdapter.removeArticle(articleId);
                // An emptied list is reloaded from page 0; a partly filled one, for example 29
                // items left from a page of 30, asks the list to load more so the gap is refilled.
                if (mAdapter.isEmpty()) {
                    refreshLayout.setRefreshing(true);
                    mPresenter.refresh(PAGE_SIZE);
                } else if (mAdapter.getCount() < PAGE_SIZE) {
                    listView.executeMoreTask();
                }
            }
        }
    }

    @Override
    public void setPresenter(ArticleCollectsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the base fragment's login navigation rather than this override, which
                // would only show the login state again.
                ArticleCollectsFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // After login an empty list is loaded from scratch; otherwise the existing items are shown
        // again.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void refreshSucceed(List<Article> articles) {
        refreshLayout.setRefreshing(false);
        // Paging is reset before the items are replaced, so the next loadMore requests page 1 and
        // the list accepts load-more again.
        index = 1;
        listView.resetLoadMore();
        mAdapter.refresh(articles);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("还没有收藏", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A first page shorter than PAGE_SIZE, for example 12 items, triggers one load-more,
            // which ends paging with the finished message if it returns nothing.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // When items are already shown, a failed refresh keeps them and shows no error state.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Article> articles) {
        mAdapter.loadMoreArticles(articles);
        // The index advances even on an empty page, which then marks the list as fully loaded.
        index++;
        if (articles == null || articles.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        listView.loadError(message);
    }

    @Override
    public void unCollectSucceed(String articleId) {
        hideProgressDialog();
        // Same refill rule as onActivityResult: an empty list is refreshed from page 0, and a list
        // holding fewer than PAGE_SIZE items loads more.
        mAdapter.removeArticle(articleId);
        if (mAdapter.isEmpty()) {
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(PAGE_SIZE);
        } else if (mAdapter.getCount() < PAGE_SIZE) {
            listView.executeMoreTask();
        }
    }

    @Override
    public void unCollectFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }
}
