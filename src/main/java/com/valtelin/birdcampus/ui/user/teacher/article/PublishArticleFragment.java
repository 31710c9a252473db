/*
 * Shows one teacher's published articles in a pull-to-refresh list that loads further pages as the
 * user scrolls. The fragment creates its presenter in onCreate, attaches itself once the view
 * exists, and refreshes each time it becomes visible. The presenter answers through the four
 * result callbacks. The index field holds the next page number: a refresh result resets it to 1,
 * and each load-more result advances it.
 */
package com.valtelin.birdcampus.ui.user.teacher.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

/**
 * 老师发表的文章
 */

public class PublishArticleFragment extends BaseLazyFragment implements
        PublishArticleContract.View, OnRefreshChangeListener {

    private static final String USER_ID = "user_id";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Next page number to pass to loadMore. Refresh always fetches page 0, so a successful refresh
     * sets this to 1.
     */
    private int index = 0;
    private PublishArticleContract.Presenter mPresenter;
    private TeacherArticleAdapter mAdapter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;
    private String mUserId;
    Unbinder unbinder;

    public static PublishArticleFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        PublishArticleFragment fragment = new PublishArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, which is how mPresenter
        // gets assigned; this code keeps no other reference to the instance.
        new PublishArticlePresenter(this);
        mAdapter = new TeacherArticleAdapter();
        if (getArguments() != null) {
            mUserId = getArguments().getString(USER_ID);
        }
        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_article, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView nulls the presenter's view through onDestroy, so a recreated view must
        // attach again before any result can reach it.
        mPresenter.attach(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(index, mUserId);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Article item = mAdapter.getItem(position);
                ArticleActivity.quickOpenActivity(getActivity(), item.getGuid());
            }
        });
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mUserId);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Every time the fragment becomes visible, it shows the loading view and reloads page
            // 0, which replaces the current list on success.
            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @Override
    public void openRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void closeRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void refreshSucceed(List<Article> articles) {
        // Page 0 has just loaded, so the next load-more asks for page 1. isFirstLoad belongs to
        // the base class.
        index = 1;
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(articles);
        // The check reads the adapter rather than the argument, so a null result and an empty
        // result both end on the empty message.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showEmpty("老师还没发布任何文章");
        } else {
            mQuickAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // With no rows on screen, the failure replaces the list with an error view whose retry
        // repeats the load sequence used on becoming visible. When rows are already shown, they
        // are kept and only a toast appears.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void loadMoreSucceed(List<Article> articles) {
        // index advances even for an empty page. For example, after pages 0 and 1, an empty page 2
        // leaves index at 3 and ends loading.
        index++;
        mAdapter.loadMore(articles);
        // An empty or null page means there is nothing more, so the footer switches to its end
        // state instead of waiting for further scrolls.
        if (articles == null || articles.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(PublishArticleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references; then the presenter drops this view and cancels
        // its task.
        unbinder.unbind();
        mPresenter.onDestroy();
    }
}
