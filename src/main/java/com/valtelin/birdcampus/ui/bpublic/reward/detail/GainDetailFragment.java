/*
 * Shows reward gain records in a swipe-to-refresh paging list, backed by GainDetailPresenter
 * through GainDetailContract. On view creation or a pull, the fragment asks the presenter for the
 * first page. When the paging list asks for more, it requests the next page. The presenter answers
 * through refreshSucceed, refreshFailure, loadMoreSucceed, loadMoreFailure or navigationToLogin.
 * MultiStateHelper switches the whole area between progress, content, empty, error and login
 * states, while the paging list shows its own end, success or error state for later pages. The
 * index field counts pages loaded after the first and decides which page is requested next.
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
import com.valtelin.birdcampus.model.entity.user.RewardGain;
import com.valtelin.birdcampus.ui.bpublic.adapter.RewardGainAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/**
 * Paged list of reward gains. The presenter is created in onViewCreated and released in onDestroyView.
 */
public class GainDetailFragment extends BaseLoginFragment implements GainDetailContract.View {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are usable only between those two calls.
     */
    Unbinder unbinder;

    private RewardGainAdapter mAdapter;

    private MultiStateHelper mMultiStateHelper;

    /**
     * Assigned only through setPresenter; it is used in the listeners and lifecycle methods below.
     */
    private GainDetailContract.Presenter mPresenter;

    public GainDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter hands itself to setPresenter, so mPresenter is set before it is used
        // below. The instance is not kept here.
        new GainDetailPresenter(this);
        mMultiStateHelper = new MultiStateHelper(multiStateView);

        mAdapter = new RewardGainAdapter(getActivity());

        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the list's load-more state before the first page is requested again, so
                // paging starts over with the new first page.
                listView.resetLoadMore();
                mPresenter.refresh();
            }
        });

        listView.setCheckFillScreen(false);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a refresh, index is 0, so page 1 is requested; after one successful
                // load-more, index is 1, so page 2 follows. Index changes only on success, so a
                // failed load asks for the same page again.
                mPresenter.loadMore(index + 1);
            }
        });
        listView.setAdapter(mAdapter);

        // Unlike a pull, this path first covers the area with the progress state.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter drops its view reference and cancels its task, so late results no longer
        // reach the unbound views.
        mPresenter.onDestroy();
    }

    /**
     * Pages loaded after the first: reset to 0 on each successful refresh and raised by one on
     * each successful load-more.
     */
    private int index = 0;

    private void refresh() {
        mMultiStateHelper.showProgress();
        mPresenter.refresh();
    }

    @Override
    public void refreshSucceed(List<RewardGain> data) {
        // The first page was just reloaded, so the next load-more must ask for page 1 again.
        index = 0;
        // Stops the pull spinner; this also runs when the load came from refresh() without a pull.
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(data);

        if (mAdapter.isEmpty()) {
            // The retry action uses refresh(), so it shows the progress state before reloading.
            mMultiStateHelper.showEmpty("没有记录", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        } else {
            mMultiStateHelper.showContent();

            // A first page shorter than PAGE_SIZE means there is nothing more to load. For
            // example, with a page size of 10, a first page of 7 rows ends paging at once.
            if (mAdapter.getCount() < GainDetailContract.Presenter.PAGE_SIZE) {
                listView.loadFinish("全部加载完成");
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // The error state replaces the screen only when no rows are shown; otherwise the old rows
        // stay and only the spinner stops.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
    }

    @Override
    public void navigationToLogin(final int requestCode) {
        // The user sees a login state first, and the actual navigation runs only when they tap it.
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls BaseLoginFragment's version directly, because calling this class's
                // override would only show the login state again.
                GainDetailFragment.super.navigationToLogin(requestCode);
            }
        });
    }

    @Override
    protected void loginSucceed(int requestCode) {
        super.loginSucceed(requestCode);
        // LOGIN_REFRESH is the code the presenter passes when a refresh needs login, so only that
        // case reloads the list after login.
        if (requestCode == GainDetailContract.View.LOGIN_REFRESH) {
            refresh();
        }
    }

    @Override
    public void loadMoreSucceed(List<RewardGain> data) {
        index++;
        mAdapter.loadMore(data);
        // A null or short page ends paging. For example, with a page size of 10, 10 rows keep
        // paging open, while 4 rows finish it.
        if (data == null || data.size() < GainDetailContract.Presenter.PAGE_SIZE) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // Index stays unchanged, so the next load-more retries the same page.
        listView.loadError(message);
    }

    @Override
    public void setPresenter(GainDetailContract.Presenter presenter) {
        // Called from GainDetailPresenter's constructor, before onViewCreated uses mPresenter.
        mPresenter = presenter;
    }
}
