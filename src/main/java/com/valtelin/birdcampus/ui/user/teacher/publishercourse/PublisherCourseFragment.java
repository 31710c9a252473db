/*
 * Lists the courses a teacher has published in a pull-to-refresh list that loads further pages
 * when the end is reached. Creating the presenter in onCreate hands it back through setPresenter,
 * and each new view reattaches it. Becoming visible or pulling down triggers a refresh of page 0.
 * Results come back through the contract callbacks, which update the adapter, the empty or error
 * view, and the page counter used for the next load-more request. Destroying the view unbinds the
 * widgets and detaches the presenter.
 */
package com.valtelin.birdcampus.ui.user.teacher.publishercourse;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemRecyclerAdapter;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

/**
 * 老师课程列表
 */

public class PublisherCourseFragment extends BaseLazyFragment implements PublisherCourseContract.View,
        OnRefreshChangeListener{
    public static final String TEACHER = "teacher";

    private PublisherCourseContract.Presenter mPresenter;

    private CourseItemRecyclerAdapter mAdapter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page number for the next load-more request. It is set to 1 after each successful refresh of
     * page 0 and raised by one after each successful load-more.
     */
    private int index;
    private String mUserId;

    public static PublisherCourseFragment newInstance(String userId){
        PublisherCourseFragment fragment = new PublisherCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TEACHER, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mUserId = getArguments().getString(TEACHER);
        }
        // The instance is not stored here; its constructor calls setPresenter, which assigns
        // mPresenter.
        new PublisherCoursePresenter(this);
        mAdapter = new CourseItemRecyclerAdapter();
        mAdapter.setShowTeacher(false);
        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publisher_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reattaches the view because onDestroyView, through onDestroy, nulls the presenter's
        // view. Without this, results for a recreated view would be dropped.
        mPresenter.attach(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the current page counter, so the first load-more after a refresh asks for
                // page 1.
                mPresenter.loadMore(index, mUserId);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItem item = mAdapter.getItem(position);
                CourseActivity.startActivity(getActivity(), item.getGuid());
            }
        });

        // The helper's view serves as the adapter's empty view and shows loading, empty or error
        // states while the list has no rows.
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());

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
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Every time the fragment becomes visible, not only the first time, it shows the loading
        // state and reloads page 0.
        if(visible){
            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @Override
    public void openRefresh() {
        // The null check matters because refreshLayout is set only once the view is bound.
        if(refreshLayout != null){
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void closeRefresh() {
        if(refreshLayout != null){
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void refreshSucceed(List<CourseItem> result) {
        // Page 0 has just been loaded, so the next load-more asks for page 1, and a successful
        // load-more after that raises the counter to 2.
        index = 1;
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        mAdapter.setNewData(result);
        // setNewData replaces the list, so an empty result shows the empty message instead of
        // rows.
        if(mAdapter.getData().isEmpty()){
            mQuickAdapterHelper.showEmpty("老师还没发布任何课程");
        }else{
            mQuickAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // With no rows, the failure shows an error view; clicking it shows loading and retries the
        // refresh. With rows already shown, only a toast appears and the list stays.
        if(mAdapter.getData().isEmpty()){
            mQuickAdapterHelper.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        }else{
            showToast(msg);
        }
    }

    @Override
    public void loadMoreSucceed(List<CourseItem> result) {
        // The counter advances even when the page is empty. A null or empty page ends load-more;
        // otherwise the adapter can request again.
        index += 1;
        mAdapter.addData(result);
        if(result == null || result.isEmpty()){
            mAdapter.loadMoreEnd();
        }else{
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        // The counter is left unchanged, so a retry requests the same page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(PublisherCourseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the presenter's view and cancels its task, so late results do not reach the
        // unbound widgets.
        mPresenter.onDestroy();
    }
}
