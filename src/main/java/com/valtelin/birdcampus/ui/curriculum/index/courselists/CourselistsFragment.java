/*
 * Shows a paged, pull-to-refresh list of course lists and opens the chosen one in
 * CourselistActivity. onCreate creates the adapter, presenter and state helper once, and they
 * outlive the view. onViewCreated reattaches them to the newly bound views and only fetches again
 * when the adapter is empty. A refresh requests page 0; after that, index tracks the next page for
 * the PagingListView load-more callback, and the presenter answers through the refresh and
 * loadMore callbacks. onDestroyView clears the load-more listener and detaches the presenter
 * around unbinding the views.
 */
package com.valtelin.birdcampus.ui.curriculum.index.courselists;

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

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourselistAdapter;
import com.valtelin.birdcampus.ui.curriculum.courselist.courselist.CourselistActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

@Deprecated
public class CourselistsFragment extends BaseFragment implements CourselistsContract.View {
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Page size for every request; a refresh that returns fewer items than this starts a load more
     * at once.
     */
    private int PAGE_SIZE = 30;
    /**
     * Next page for load more: 0 before any refresh, set to 1 after a refresh succeeds (that
     * refresh fetched page 0), and raised by one after each successful load more.
     */
    private int index = 0;
    private CourselistsContract.Presenter mPresenter;
    private CourselistAdapter mAdapter;
    private MultiStateHelper mMultiStateHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAdapter == null) {
            mAdapter = new CourselistAdapter(getLayoutInflater());
        }
        if (mPresenter == null) {
            // The new presenter registers itself through setPresenter, which fills mPresenter.
            new CourselistsPresenter(this);
        }
        if (mMultiStateHelper == null) {
            // Created without a view; onViewCreated attaches the view, because the view is bound
            // again each time it is recreated.
            mMultiStateHelper = new MultiStateHelper();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_courselists, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateHelper.setMultiStateView(multiStateView);
        // Reattaching is needed after the view is rebuilt, because detach in onDestroyView cleared
        // the presenter's view.
        mPresenter.attach(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to this list, so position indexes the adapter directly.
                Courselist courselist = mAdapter.getItem(position);
                CourselistActivity.quickStart(getActivity(), courselist.getGuid());
            }
        });
        listView.setLoaderMoreListener(mLoadMoreListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every request in this fragment uses type 0, keeping refresh and load more
                // consistent.
                mPresenter.refresh(0, PAGE_SIZE);
            }
        });
        // A kept adapter with items is shown as is, so returning to this fragment does not reload.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(0, PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }

    }

    private PagingListView.OnLoadMoreListener mLoadMoreListener = new PagingListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            mPresenter.loadMore(0, index, PAGE_SIZE);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped before unbinding so that the list no longer holds a callback
        // into this fragment.
        listView.setLoaderMoreListener(null);
        unbinder.unbind();
        mPresenter.detach();
    }

    @Override
    public void setPresenter(CourselistsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Courselist> courselists) {
        index = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mAdapter.refresh(courselists);
        if (mAdapter.isEmpty()) {
            // The empty state gets a refresh listener so that a retry can start from it.
            mMultiStateHelper.showEmpty("没有课单", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(0, PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // Example: a refresh that returns 12 items (fewer than 30) asks the list to run its
            // load-more task straight away for page 1.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String error) {
        refreshLayout.setRefreshing(false);
        // If items are already shown, a failed refresh only stops the spinner and keeps the old
        // list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(0, PAGE_SIZE);
                }

            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Courselist> courselists) {
        // index rises even when the page is empty; the empty case then calls loadFinish with the
        // all-loaded message.
        index++;
        mAdapter.loadMore(courselists);
        if (courselists == null || courselists.isEmpty()) {
            listView.loadFinish("加载完全部课单");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String error) {
        // index is unchanged, so the next load more requests the same page.
        listView.loadError(error);
    }
}
