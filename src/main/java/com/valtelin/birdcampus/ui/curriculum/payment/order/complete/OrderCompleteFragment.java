/*
 * Shows the user's completed orders as a paged, pull-to-refresh list that switches between
 * progress, content, empty, error and login states. Loading is lazy: the first refresh runs once
 * the view exists and the page is visible, started from either onViewCreated or
 * setUserVisibleHint. A refresh reloads from the start and resets index to 1, and each load-more
 * asks the presenter for page index and advances it on success. The presenter and the event bus
 * subscription are attached while the view exists and released in onDestroyView. A
 * payment-complete event forces a refresh.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.complete;

import android.os.Bundle;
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
import com.valtelin.birdcampus.model.busevent.PayCompleteEvent;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成
 */

public class OrderCompleteFragment extends BaseLoginFragment implements OrderCompleteContract.View {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private OrderCompleteAdapter mAdapter;
    private OrderCompleteContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;

    private final int PAGE_SIZE = 30;
    /**
     * Page counter handed to loadMore. A refresh fetches from 0 and then sets this to 1, and every
     * successful load-more adds 1, so after a refresh and two load-mores it is 3.
     */
    private int index = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAdapter == null) {
            mAdapter = new OrderCompleteAdapter(getActivity().getLayoutInflater());
        }
        if (mPresenter == null) {
            // The presenter's constructor calls setPresenter on this fragment, which is what fills
            // mPresenter, so the result of new is not kept.
            new OrderCompletePresenter(this);
        }
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_order, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reattaches this view, because onDestroyView detached it and the presenter dropped its
        // view reference at that point.
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        // Rows kept from an earlier view are shown straight away. Otherwise, unless the state view
        // already reports state 2, the progress state is shown, and data is requested only if this
        // page is already visible.
        if (mAdapter.isEmpty()) {
            if (multiStateView.getViewState() != 2) {
                mMultiStateHelper.showProgress();
                if (getUserVisibleHint()) {
                    mPresenter.refresh(PAGE_SIZE);
                }
            }
        } else {
            mMultiStateHelper.showContent();
        }

        // Registration here is paired with unregistration in onDestroyView, so bus events arrive
        // only while the views they touch exist.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySucceed(PayCompleteEvent busEvent) {
        // Shows the pull spinner by hand, because this refresh is not started by a swipe.
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible after its view was built with no rows; the getView
        // check skips calls that arrive before onCreateView.
        if (isVisibleToUser && getView() != null && mAdapter.isEmpty() && multiStateView.getViewState() != 2) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, then stops the presenter's pending request and drops its view,
        // then stops bus events, all of which would otherwise touch views that are gone.
        unbinder.unbind();
        mPresenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(OrderCompleteContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void navigationToLogin() {
        refreshLayout.setRefreshing(false);
        hideProgressDialog();
        // Login is not opened directly: the login state offers a click that runs the base class's
        // navigation.
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderCompleteFragment.super.navigationToLogin();
            }
        });

    }

    @Override
    public void refreshSucceed(List<Order> orders) {
        // After this refresh from 0, the next load-more asks for index 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(orders);
        // Resets the paging list's load-more state for the new first page.
        listView.resetLoadMore();
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有订单", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A first page shorter than PAGE_SIZE, such as 12 rows out of 30, makes the list run
            // its load-more step at once instead of waiting for a scroll.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String errorMsg) {
        refreshLayout.setRefreshing(false);
        // When rows are already shown, a failed refresh leaves them in place and only stops the
        // spinner.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Order> courseOrders) {
        // The counter advances even for an empty page; a null or empty page ends paging with the
        // finished message.
        index++;
        mAdapter.loadMore(courseOrders);
        if (courseOrders == null || courseOrders.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String errorMsg) {
        listView.loadError(errorMsg);
    }
}
