/*
 * Shows the signed-in user's own answers in a pull-to-refresh paging list that switches between
 * progress, content, empty, error and login states. onViewCreated creates the presenter, wires the
 * refresh, load-more and item-click listeners, and then starts the first refresh. Results come
 * back through the contract callbacks. mIndex holds the next page to request: a refresh sets it to
 * 1, and each successful load-more advances it. When the answer screen reports a deletion, the
 * item is removed, and the list reloads if it becomes empty.
 */
package com.valtelin.birdcampus.ui.question.myanswer;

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
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.question.adapter.AnswerAdapter;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class MyAnswerFragment extends BaseLoginFragment implements MyAnswerContract.View {

    private static final int PAGE_SIZE = 30;

    /**
     * Marks results that come back from the answer screen so onActivityResult can recognise them.
     */
    private static final int REQUEST_CODE = 0x155;

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;

    private MultiStateHelper mMultiStateHelper;
    private AnswerAdapter mAdapter;
    private MyAnswerContract.Presenter mPresenter;
    /**
     * Page index passed to the next loadMore; refresh always loads page 0 itself.
     */
    private int mIndex = 0;

    public static MyAnswerFragment newInstance() {
        return new MyAnswerFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_answer, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's constructor calls setPresenter, so mPresenter is set before the
        // listeners below or the refresh at the end of this method use it.
        new MyAnswerPresenter(this);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color, R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        mAdapter = new AnswerAdapter(this);
        mAdapter.setShowUpdateTime(true);
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mIndex, PAGE_SIZE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                AnswerItem answerItem = mAdapter.getItem(pos);
                // Opens the answer for this item by its guid; a deletion there comes back through
                // onActivityResult with REQUEST_CODE.
                ScanAnswerActivity.quickStart(MyAnswerFragment.this, answerItem.getGuid(), REQUEST_CODE);
            }
        });
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter clears its view reference, so callbacks that arrive after the views are
        // unbound are dropped.
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // The answer screen returns the id and a deletion flag; the adapter changes only
                // when the flag is true.
                String answerId = data.getStringExtra("answerId");
                boolean result = data.getBooleanExtra("delete_result", false);
                if (result) {
                    mAdapter.delete(answerId);
                    if (mAdapter.isEmpty()) {
                        // Deleting the last shown answer triggers a server reload, so the empty
                        // state reflects fresh data.
                        refreshLayout.setRefreshing(true);
                        mPresenter.refresh(PAGE_SIZE);
                    }
                }

            }
        }
    }

    @Override
    public void setPresenter(MyAnswerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // Reloads only when nothing is shown; an already filled list is kept as is.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void navigationToLogin() {
        // Replaces the content with a login state; clicking it calls the base class's
        // navigationToLogin, because this override only shows the state again.
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAnswerFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    public void refreshSucceed(List<AnswerItem> list) {
        // Refresh loaded page 0, so the next load-more asks for page 1.
        mIndex = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("你还没参与任何讨论", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A short first page, such as 12 items against PAGE_SIZE 30, makes the list run its
            // load-more task at once instead of waiting for a scroll.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String errMessage) {
        refreshLayout.setRefreshing(false);
        // The error state with a retry button is shown only when there is nothing to keep;
        // otherwise a toast is shown and the current answers stay visible.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(errMessage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            showToast(errMessage);
        }
    }


    @Override
    public void loadMoreSucceed(List<AnswerItem> list) {
        // The index advances even for an empty page, which is also the signal that paging has
        // ended.
        mIndex++;
        mAdapter.loadMore(list);
        // A null or empty page marks the end of the list; any other page lets further loading
        // continue.
        if (list == null || list.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String errMessage) {
        listView.loadError(errMessage);
    }
}
