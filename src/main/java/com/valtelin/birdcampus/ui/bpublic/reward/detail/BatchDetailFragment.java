/*
 * Shows the user's batch records in a paged list with pull-to-refresh and with empty, error and
 * login states. onViewCreated creates a BatchDetailPresenter and triggers a first refresh. The
 * presenter's callbacks then fill the adapter, switch the MultiStateHelper state, and tell the
 * PagingListView whether more pages remain. The index field counts loaded pages so that each
 * load-more asks for the next one. A login started from the login state comes back through
 * loginSucceed, which refreshes the list.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.user.RewardBatch;
import com.valtelin.birdcampus.ui.bpublic.adapter.RewardBatchAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class BatchDetailFragment extends BaseLoginFragment implements BatchDetailContract.View {
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private RewardBatchAdapter mAdapter;
    private BatchDetailContract.Presenter mPresenter;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private MultiStateHelper mMultiStateHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter constructor calls setPresenter on this fragment, so mPresenter is set
        // before it is used below; onDestroyView releases it.
        new BatchDetailPresenter(this);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mAdapter = new RewardBatchAdapter(getActivity());
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listView.resetLoadMore();
                mPresenter.refresh();
            }
        });
        listView.setCheckFillScreen(false);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the index field, declared below, which is reset to 0 by
                // every successful refresh and advanced by every loaded page.
                mPresenter.loadMore(index + 1);
            }
        });
        listView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter is released after unbinding. It clears its view reference and cancels its
        // task, so no later callback reaches the unbound views.
        mPresenter.onDestroy();
    }

    private void refresh() {
        // Shows the full-screen progress state. This path is used for the first load and for
        // retries, while pull-to-refresh calls the presenter directly and keeps the list visible.
        mMultiStateHelper.showProgress();
        mPresenter.refresh();
    }

    @Override
    public void refreshSucceed(List<RewardBatch> data) {
        // A refresh reloads page 0, so paging starts over from there.
        index = 0;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(data);
        // An empty result shows the empty state with a retry. Otherwise, a first page shorter than
        // PAGE_SIZE means there is nothing more to load: for example, 12 records with PAGE_SIZE 30
        // ends paging at once.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有记录", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        } else {
            mMultiStateHelper.showContent();
            if (mAdapter.getCount() < BatchDetailContract.Presenter.PAGE_SIZE) {
                listView.loadFinish("全部加载完成");
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // If records are already on screen, a failed refresh only stops the spinner and keeps the
        // old list. The error state appears only when nothing is loaded.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
    }

    @Override
    public void navigationToLogin(final int requestCode) {
        // Shows the login state and starts the base class login flow only when the user taps it.
        // The request code comes back in loginSucceed.
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BatchDetailFragment.super.navigationToLogin(requestCode);
            }
        });
    }

    private int index;

    @Override
    protected void loginSucceed(int requestCode) {
        super.loginSucceed(requestCode);
        // Only a login started for this list's refresh reloads it.
        if (requestCode == BatchDetailContract.View.LOGIN_REFRESH) {
            refresh();
        }
    }

    @Override
    public void loadMoreSucceed(List<RewardBatch> data) {
        mAdapter.loadMore(data);
        // Counts the page just loaded. A missing page or a short one (under PAGE_SIZE, such as 7
        // of 30) ends paging, while a full page lets the list ask for more.
        index++;
        if (data == null || data.size() < BatchDetailContract.Presenter.PAGE_SIZE) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // Leaves index unchanged, so the next load-more asks for the same page again.
        listView.loadError(message);
    }

    @Override
    public void setPresenter(BatchDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
