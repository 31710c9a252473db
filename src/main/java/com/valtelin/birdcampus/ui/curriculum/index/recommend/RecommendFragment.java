/*
 * A fragment that lists recommended courses in a paging ListView under a swipe-to-refresh layout,
 * with a multi-state view for progress, empty, error and content. The presenter answers through
 * refreshSucceed, refreshFailure, loadMore and loadMoreFailure. The first load starts in
 * onViewCreated if the fragment is visible and the adapter is empty. Otherwise it waits until
 * setUserVisibleHint reports visibility. index tracks the next page to ask for: a successful
 * refresh sets it to 1, and each load-more reply raises it by one.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

@Deprecated
public class RecommendFragment extends BaseFragment implements RecommendContract.View {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private RecommendContract.Presenter mPresenter;

    private RecommendCourseAdapter mAdapter;

    private MultiStateHelper multiStateHelper;

    /**
     * Used for the refresh request.
     */
    private final int PAGE_SIZE = 30;

    /**
     * Page number passed to the presenter's loadMore. It stays 0 until a refresh succeeds.
     */
    private int index = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and helper outlive the fragment's view, so loaded courses are still there
        // when the view is rebuilt.
        if (mAdapter == null) {
            mAdapter = new RecommendCourseAdapter(getActivity().getLayoutInflater());
        }
        if (mPresenter == null) {
            // mPresenter is assigned only in setPresenter, and the object built here is not kept.
            // The presenter must therefore register itself through setPresenter before
            // onViewCreated uses it.
            new RecommendPresenter(this);
        }
        if (multiStateHelper == null) {
            multiStateHelper = new MultiStateHelper();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached for each new view, since onDestroyView calls the presenter's onDestroy.
        mPresenter.attach(this);
        multiStateHelper.setMultiStateView(multiStateView);
        listView.setAdapter(mAdapter);
        listView.addHeaderView(new Space(getContext()));
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page that index currently points to.
                mPresenter.loadMore(index);
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color), getResources().getColor(R.color.them_color),
                getResources().getColor(R.color.them_color), getResources().getColor(R.color.them_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        // A rebuilt view with data kept in the adapter shows it without reloading. An empty
        // adapter loads now only if the fragment is visible; otherwise setUserVisibleHint starts
        // the load.
        if (mAdapter.isEmpty()) {
            if (getUserVisibleHint()) {
                multiStateHelper.showProgress();
                mPresenter.refresh(PAGE_SIZE);
            }
        } else {
            multiStateHelper.showContent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the view exists. In that case onViewCreated makes the
            // first request instead.
            if (getView() != null && mAdapter.isEmpty()) {
                multiStateHelper.showProgress();
                mPresenter.refresh(PAGE_SIZE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<CourseItem> result) {
        refreshLayout.setRefreshing(false);
        // After a refresh, the next load-more request asks for page 1.
        index = 1;
        mAdapter.refresh(result);
        // Lets the paging list ask for more pages again after new data replaces the old.
        listView.resetLoadMore();
        if (mAdapter.isEmpty()) {
            multiStateHelper.showEmpty("没有可推荐的课程");
        } else {
            multiStateHelper.showContent();
            // getCount counts rows of two, so 30 items give 15 rows, which is below 30. A further
            // page is then fetched at once.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // The error screen appears only when nothing is on show. A failed refresh over loaded data
        // leaves the list as it was.
        if (mAdapter.isEmpty()) {
            multiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMore(List<CourseItem> result) {
        // index rises on every reply, including an empty one.
        index++;
        mAdapter.loadMore(result);
        // A null or empty page ends paging with the all-loaded message.
        if (result == null || result.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // Only the paging footer reports the error; the items already loaded stay shown.
        listView.loadError(message);
    }
}
