/*
 * Shows the user's incomplete orders in a paged, pull-to-refresh list and forwards every user
 * action to the presenter, which answers through the View callbacks here. The presenter and
 * adapter are created once and survive view recreation. Each new view re-attaches the presenter,
 * wires the list, and loads only when the adapter is empty and the page is visible. A
 * PayCompleteEvent from the event bus triggers a refresh while the view exists.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete;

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
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.ui.curriculum.payment.settlement.SettlementActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:未完成订单
 */

public class OrderIncompleteFragment extends BaseLoginFragment implements OrderIncompleteContract.View {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;

    private OrderIncompleteAdapter mAdapter;
    private OrderIncompleteContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    /**
     * Remembered when pay is tapped, so continuePaySucceed can pass the same order to the
     * settlement screen along with the preview.
     */
    private Order mContinueOrder;

    /**
     * Used for every request. A list shorter than this after a refresh or a delete prompts an
     * immediate load-more.
     */
    private int PAGE_SIZE = 30;
    /**
     * The next page for loadMore. A successful refresh sets it to 1 and each successful load-more
     * advances it.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_incomplete, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each object is created only if absent, so an instance that already holds orders keeps
        // them.
        if (mAdapter == null)
            mAdapter = new OrderIncompleteAdapter(getActivity().getLayoutInflater());
        if (mMultiStateHelper == null)
            mMultiStateHelper = new MultiStateHelper();
        // The presenter's constructor calls setPresenter, which assigns mPresenter as well.
        if (mPresenter == null)
            mPresenter = new OrderInCompletePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed because onDestroyView detaches the presenter, which clears its View. Without it,
        // callbacks for this view would be dropped.
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        mAdapter.setActionListener(new OrderIncompleteAdapter.OnActionListener() {
            @Override
            public void delete(String orderId) {
                showProgressDialog("删除中");
                mPresenter.delete(orderId);
            }

            @Override
            public void pay(Order order) {
                mContinueOrder = order;
                showProgressDialog("处理中...");
                mPresenter.continuePay(order.getGoodsid());
            }
        });

        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });

        // A non-empty adapter means data survived view recreation, so it is shown without a new
        // request. Otherwise a load starts only when the page is visible and the state view is not
        // in state 2.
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
        // Registered here and unregistered in onDestroyView, so pay events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySucceed(PayCompleteEvent event) {
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // getView() is checked because this hint can arrive before onViewCreated. In that case
        // onViewCreated performs the initial load itself.
        if (isVisibleToUser && getView() != null && mAdapter.isEmpty() && multiStateView.getViewState() != 2) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        // Cancels pending requests and clears the presenter's View after the bound views are
        // released.
        mPresenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(OrderIncompleteContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();

        // After login, an empty list shows the progress state and refreshes; otherwise the
        // existing rows are shown.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        // Instead of navigating immediately, the list area shows a login prompt. The base class
        // navigation runs only when the user taps it.
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderIncompleteFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    public void refreshSucceed(List<Order> orders) {
        // Refresh always returns page 0, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();

        mAdapter.refresh(orders);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有订单记录", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();

            // With fewer than PAGE_SIZE rows, for example 12 of 30, the list asks for the next
            // page right away.
            if (mAdapter.getCount() < PAGE_SIZE)
                listView.executeMoreTask();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // When rows are already shown, a failed refresh only stops the spinner and keeps them.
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
    public void loadMoreSucceed(List<Order> orders) {
        // Advanced even when the page is empty or null; in that case the list reports that
        // everything is loaded.
        ++index;
        mAdapter.loadMore(orders);
        if (orders == null || orders.isEmpty()) {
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
    public void deleteSucceed(String orderId) {
        hideProgressDialog();

        mAdapter.deleteOrder(orderId);
        // A deletion may leave fewer than PAGE_SIZE rows, so another page is requested to fill the
        // list.
        if (mAdapter.getCount() < PAGE_SIZE)
            listView.executeMoreTask();
    }

    @Override
    public void deleteFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void continuePaySucceed(PreviewCourseOrder previewCourseOrder) {
        hideProgressDialog();
        SettlementActivity.startActivity(getActivity(), mContinueOrder, previewCourseOrder);
    }

    @Override
    public void continuePayFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }
}
