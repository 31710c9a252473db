/*
 * Shows the signed-in user's collected course lists in a paged, pull-to-refresh list and keeps
 * that list in step with collect and uncollect events. The fragment creates its presenter, which
 * registers itself back through setPresenter. It then drives the presenter with refresh for the
 * first page and loadMore for later pages. The presenter answers through the View callbacks, which
 * update the adapter, the paging footer and the multi-state view. The page counter index is shared
 * by these callbacks and the load-more listener, and EventBus registration spans onViewCreated to
 * onDestroyView.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.collection;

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
import com.valtelin.birdcampus.model.busevent.CourselistCollectEvent;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourselistAdapter;
import com.valtelin.birdcampus.ui.curriculum.courselist.courselist.CourselistActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class CourselistCollectionFragment extends BaseLoginFragment implements CourselistCollectionContract.View {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;

    private CourselistAdapter mAdapter;
    Unbinder unbinder;

    private MultiStateHelper mMultiStateHelper;
    /**
     * Number of pages loaded so far, sent as the start index of the next load-more. refreshSucceed
     * sets it to 1 and each loadMoreSucceed adds one, so after a refresh and one extra page the
     * next request asks for index 2.
     */
    private int index = 0;
    /**
     * Page size for both refresh and load-more; a list shorter than this after a refresh or a
     * removal triggers a further load-more.
     */
    private int PAGE_SIZE = 30;

    private CourselistCollectionContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new CourselistAdapter(getActivity().getLayoutInflater());
        mMultiStateHelper = new MultiStateHelper();

        // The presenter constructor calls setPresenter on this fragment, so mPresenter is set
        // here, before onViewCreated first uses it.
        new CourselistCollectionPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courselist_collection, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so events reach cancelEvent only
        // while the bound views it touches exist.
        EventBus.getDefault().register(this);

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped course list by its guid.
                CourselistActivity.quickStart(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });

        mMultiStateHelper.setMultiStateView(multiStateView);

        // 下拉刷新
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        // Shows the progress state before the first request; refreshSucceed, refreshFailure or
        // navigationToLogin then replaces it.
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    /**
     * 收藏状态变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelEvent(CourselistCollectEvent event) {
        // A newly collected item's place in the list is unknown, so the whole list is reloaded
        // with the spinner shown; an uncollected item is just removed locally.
        if (event.isCollected) {
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(PAGE_SIZE);
        } else if (mAdapter.remove(event.courselistId)) {
            // Example: with 30 items loaded, removing one leaves 29, which is below PAGE_SIZE, so
            // another page is requested.
            if (mAdapter.getCount() < PAGE_SIZE) {
                // 不足一页时加载更多
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        // Cancels the presenter's pending network tasks once the bound views are released, before
        // event delivery is stopped.
        mPresenter.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(CourselistCollectionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 未登录时显示登录状态
     */
    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base class's login navigation; an unqualified navigationToLogin would
                // reach this override and only show the login state again.
                CourselistCollectionFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();

        // After login, an empty adapter means nothing was loaded yet, so a fresh refresh runs;
        // otherwise the existing items are shown again.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    /**
     * 查看成功
     *
     * @param list
     */
    @Override
    public void refreshSucceed(List<Courselist> list) {
        // The refresh fetched start index 0, so the next load-more asks for index 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        // Clears the paging footer's earlier load state before the new first page is shown.
        listView.resetLoadMore();
        mAdapter.refresh2(list);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("还没有收藏的课单", new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A first page shorter than PAGE_SIZE leads straight to a load-more; if that returns
            // an empty list, loadMoreSucceed ends paging through loadFinish.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    /**
     * 查看错误
     *
     * @param message
     */
    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // Existing items are kept after a failed refresh; the error screen with its retry action
        // only replaces an empty list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    /**
     * 加载更多成功
     *
     * @param list
     */
    @Override
    public void loadMoreSucceed(List<Courselist> list) {
        // Counted even when the returned page is empty, which is also when the footer is marked
        // finished.
        index++;
        mAdapter.loadMore(list);
        if (list == null || list.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    /**
     * 加载更多错误的回调
     *
     * @param message
     */
    @Override
    public void loaMoreFailure(String message) {
        listView.loadError(message);
    }

    /**
     * 取消收藏成功
     */
    @Override
    public void cancelSucceed(String courselistId) {
        hideProgressDialog();
        // Removes the item locally instead of reloading the list.
        mAdapter.remove(courselistId);
    }

    /**
     * 取消收藏失败
     *
     * @param message
     */
    @Override
    public void cancelFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }
}
