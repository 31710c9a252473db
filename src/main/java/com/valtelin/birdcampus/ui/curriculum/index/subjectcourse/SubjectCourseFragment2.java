/*
 * Shows the courses for one classify and subject pair in a two-column staggered grid with
 * pull-to-refresh and paged load-more, delegating every fetch to a SubjectCoursePrenter. onCreate
 * builds the presenter, adapter and divider once; onViewCreated attaches the presenter, wires the
 * listeners and schedules the first refresh. The presenter then answers through refreshSucceed,
 * refreshFailure, loadMoreSucceed or loadMoreFailure. Those callbacks and the load-more listener
 * share the page counter index, and onDestroyView detaches the presenter so late results are
 * dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter;
import com.valtelin.birdcampus.widget.DividerGridItemDecoration;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

public class SubjectCourseFragment2 extends BaseFragment implements SubjectCourseContract.View {

    private static final String CLASSIFY = "classify";
    private static final String SUBJECT = "subject";
    Unbinder unbinder;
    @BindView(R.id.listView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request from the presenter; refresh fetches page 0, so a successful refresh
     * sets it to 1 and each successful load-more adds one.
     */
    private int index = 0;
    private final int PAGE_SIZE = 30;
    private int classifyId = 0;
    private int subjectId = 0;

    private SubjectCourseContract.Presenter mPresenter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;
    private CourseItemAdapter mAdapter;
    private DividerGridItemDecoration mItemDecoration;

    public static SubjectCourseFragment2 newInstance(int classify, int subject) {
        SubjectCourseFragment2 fragment = new SubjectCourseFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(CLASSIFY, classify);
        bundle.putInt(SUBJECT, subject);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classifyId = getArguments().getInt(CLASSIFY);
        subjectId = getArguments().getInt(SUBJECT);
        // The presenter's constructor calls setPresenter(this), which is how mPresenter gets
        // assigned here; the result of new is not kept.
        if (mPresenter == null) {
            new SubjectCoursePrenter(this);
        }
        mItemDecoration = new DividerGridItemDecoration(getActivity());
        mItemDecoration.setDivider(this.getResources().getDrawable(R.drawable.course_item_divider));
        mAdapter = new CourseItemAdapter();
        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The helper's view becomes the adapter's empty view, which showLoadView, showEmpty and
        // showError then switch between.
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());
    }

    @Override
    protected String getName() {
        // Key built from both ids, e.g. classify 3 and subject 7 give "subject_3_7".
        return "subject_" + classifyId + "_" + subjectId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_course_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-attach on every view creation, because onDestroyView calls detach, which clears the
        // presenter's view reference.
        mPresenter.attachView(this);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(classifyId, subjectId, index);
            }
        });

        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(classifyId, subjectId);
            }
        });

        // Shows the loading state in the empty view, then posts the first refresh 100 ms later on
        // the RecyclerView's message queue.
        mQuickAdapterHelper.showLoadView();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.refresh(classifyId, subjectId);
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the load-more listener and the view references; detach then cancels the task and
        // nulls the presenter's view, so callbacks arriving afterwards no longer reach this
        // fragment's released views.
        mAdapter.setOnLoadMoreListener(null);
        recyclerView.removeAllViews();
        recyclerView = null;
        unbinder.unbind();
        mPresenter.detach();
    }

    @Override
    public void setPresenter(SubjectCourseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<CourseItem> list) {
        // Reset to 1 because this result is page 0.
        index = 1;
        refreshLayout.setRefreshing(false);
        // setNewData replaces all items; when the result is empty the empty view switches from
        // loading to the "没有课程" message.
        mAdapter.setNewData(list);
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showEmpty("没有课程");
        }
    }

    @Override
    public void refreshFailure(String error) {
        refreshLayout.setRefreshing(false);
        // Only an empty list shows the error state with a retry button; if items are already
        // listed, they stay and only the spinner stops.
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showError(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(classifyId, subjectId);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<CourseItem> list) {
        // Advances before checking the result, so an empty page still moves index on; on failure
        // index stays put, so a retry asks for the same page.
        index++;
        mAdapter.addData(list);
        // A null or empty page ends load-more; any non-empty page, even a short one, lets it
        // continue.
        if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String error) {
        mAdapter.loadMoreFail();
    }
}
