/*
 * Shows a user's course lists in a pull-to-refresh, paged RecyclerView and leaves all fetching to
 * a presenter through UserCourselistContract. onCreate builds the presenter, whose constructor
 * hands itself back through setPresenter. onViewCreated wires the adapter, the load-more and
 * refresh listeners, then starts the first refresh. Results come back through the four View
 * callbacks, which update the adapter and the loading, empty or error placeholder held by
 * BaseQuickAdapterHelper. The index field is the next page to request: refreshSucceed sets it to 1
 * after page 0, and each loadMoreSucceed advances it by one.
 */
package com.valtelin.birdcampus.ui.user.courselist;

import android.os.Bundle;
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
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.ui.curriculum.courselist.courselist.CourselistActivity;
import com.valtelin.birdcampus.ui.user.adpter.UserCourselistAdapter;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

@Deprecated
public class CourselistFragment extends BaseFragment implements UserCourselistContract.View, OnRefreshChangeListener {
    /**
     * Argument key under which newInstance stores the user id that onCreate reads back.
     */
    public static final String USER_ID = "user_id";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;

    private UserCourselistAdapter mAdapter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;
    private UserCourselistContract.Presenter mPresenter;
    private String mUserId;
    /**
     * Next page number passed to loadMore; it stays 0 until the first refresh succeeds.
     */
    private int index = 0;

    /**
     * Passes the user id through the arguments Bundle, which the system keeps when it re-creates
     * the fragment.
     */
    public static CourselistFragment newInstance(String userId) {
        CourselistFragment fragment = new CourselistFragment();
        Bundle arguments = new Bundle();
        arguments.putString(USER_ID, userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString(USER_ID);
        }
        // The presenter constructor calls setPresenter(this), and that call is what assigns
        // mPresenter. The null check stops a second presenter being built if onCreate runs again
        // on the same instance.
        if (mPresenter == null) {
            new UserCourselistPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-attaches the view because onDestroyView makes the presenter drop it. Without this, a
        // fragment coming back from the back stack would get no more callbacks.
        mPresenter.attach(this);
        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UserCourselistAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());//自定义加载中样式
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page held in index: 1 after the first refresh, then 2 after one
                // successful load-more.
                mPresenter.loadMore(index, mUserId);
            }
        }, recyclerView);
        // The helper's view serves as the empty view. The callbacks below switch it between the
        // loading, empty and error states.
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourselistActivity.quickStart(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });
        mQuickAdapterHelper.showLoadView();
        //下拉刷新布局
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
        // Initial load; the loading view shown above stays until refreshSucceed or refreshFailure
        // replaces it.
        mPresenter.refresh(mUserId);
    }

    @Override
    public void refreshSucceed(List<Courselist> list) {
        // Page 0 is now on screen, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        // The empty message appears only when the refreshed data set has no items; otherwise the
        // placeholder is hidden so the list shows.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showEmpty("没有收藏的课单");
        } else {
            mQuickAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // The error page with a retry button replaces the list only when nothing is shown yet.
        // With items on screen, the old data stays and the message goes to a toast.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void loadMoreSucceed(List<Courselist> list) {
        // Advances even for an empty page; that page also ends paging through loadMoreEnd.
        index += 1;
        mAdapter.loadMore(list);
        if (list == null || list.isEmpty()) {//没有更多数据
            mAdapter.loadMoreEnd();
        } else {//有更多数据
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // index is left unchanged, so the next load-more request asks for the same page again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(UserCourselistContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and detaches the presenter's view, so results arriving after this
        // are dropped by the presenter's null checks.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    /**
     * Toggles pull-to-refresh. The null check covers calls made before the views are bound or
     * after unbind has cleared them.
     */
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
}
