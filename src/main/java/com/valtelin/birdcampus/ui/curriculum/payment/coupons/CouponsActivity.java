/*
 * Lists the signed-in user's coupons page by page, acting as the view half of the coupons
 * contract. Swipe-to-refresh reloads the first page through the presenter, and the paging list
 * asks for later pages with pageIndex. The presenter's callbacks then update the adapter, the
 * list's load-more footer and the MultiStateView, which switches among progress, content, empty,
 * error and login screens. pageIndex holds the next page to request and is reset by each
 * successful refresh.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.coupons;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class CouponsActivity extends BaseLoginActivity implements CouponsContract.View {

    /**
     * Serves both as the size of each request and as the threshold for a short first page.
     */
    private static final int PAGE_SIZE = 30;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.listView)
    PagingListView listView;
    private CouponsContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private CouponAdapter mAdapter;
    /**
     * Next page to request; refresh always fetches page 0 and then sets this to 1.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        refreshLayout.setColorSchemeResources(
                R.color.theme_color, R.color.theme_color,
                R.color.theme_color, R.color.theme_color);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mAdapter = new CouponAdapter(getLayoutInflater());
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(pageIndex,PAGE_SIZE);
            }
        });
        // The presenter's constructor calls setPresenter on this activity, so mPresenter is set
        // only after this line, and the refresh below must follow it.
        new CouponsPresenter(this);
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // Reloads only when nothing is listed yet, so coupons already shown are kept after a later
        // login.
        if (mAdapter.isEmpty()){
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(CouponsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base class's navigationToLogin, not this override, so the tap reaches
                // the inherited behaviour instead of just redrawing this login state.
                CouponsActivity.super.navigationToLogin();
            }
        });
    }

    @Override
    public void refreshSucceed(List<Coupon> coupons) {
        // The refresh loaded page 0, so the next load-more asks for page 1.
        pageIndex = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(coupons);
        listView.resetLoadMore();
        if (mAdapter.isEmpty()){
            mMultiStateHelper.showEmpty("没有可用优惠劵", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }else{
            mMultiStateHelper.showContent();
            // When the first page is shorter than PAGE_SIZE, for example 12 of 30, executeMoreTask
            // is called on the list straight away.
            if (mAdapter.getCount() < PAGE_SIZE){
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // With coupons already on screen, a failure only stops the spinner and the old list stays.
        if (mAdapter.isEmpty()){
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Coupon> coupons) {
        // The index advances even for an empty page, and that page then marks the list as fully
        // loaded.
        pageIndex++;
        mAdapter.loadMore(coupons);
        if (coupons == null || coupons.isEmpty()){
            listView.loadFinish("全部加载完成");
        }else{
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        listView.loadError(msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view reference and cancels the task first, so callbacks that
        // check for a view skip this destroyed activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
