/*
 * Shows recommended courses in a two-column staggered grid with pull-to-refresh and
 * scroll-triggered paging, driven by RecommendPresenter through the contract callbacks. The
 * presenter, adapter and divider are built in onCreate, so they and the loaded items outlive a
 * destroyed view. Each onViewCreated reattaches the presenter and fetches only when the adapter
 * holds nothing. The field index holds the next page to request: a refresh sets it to 1 and each
 * delivered page adds one, while the grade for every request is read from CurriculumBhvRecord at
 * creation.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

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
import com.valtelin.birdcampus.model.CurriculumBhvRecord;
import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter;
import com.valtelin.birdcampus.widget.DividerGridItemDecoration;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class RecommendFragment2 extends BaseFragment implements RecommendContract.View {

    Unbinder unbinder;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.listView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private RecommendContract.Presenter mPresenter;
    private CourseItemAdapter mAdapter;
    private DividerGridItemDecoration mItemDecoration;
    private MultiStateHelper multiStateHelper;
    private StaggeredGridLayoutManager mLayoutManger;
    private final int PAGE_SIZE = 30;
    /**
     * Next page number passed to loadMore; 0 until the first refresh succeeds.
     */
    private int index = 0;
    /**
     * Grade filter sent with each refresh; -1 until onCreate reads the stored value.
     */
    private int grade = -1;

    public RecommendFragment2() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecommendPresenter constructor calls setPresenter(this) back, so mPresenter is also
        // assigned through that callback.
        if (mPresenter == null) {
            mPresenter = new RecommendPresenter(this);
        }
        if (multiStateHelper == null) {
            multiStateHelper = new MultiStateHelper();
        }
        if (mAdapter == null) {
            mAdapter = new CourseItemAdapter();
            mAdapter.setLoadMoreView(new MyLoadMoreView());
        }
        if (mItemDecoration == null) {
            mItemDecoration = new DividerGridItemDecoration(getActivity());
            mItemDecoration.setDivider(getResources().getDrawable(R.drawable.course_item_divider));
        }
        grade = CurriculumBhvRecord.getInstance(getActivity().getApplicationContext()).getGrade();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum_recommend_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView ends with mPresenter.onDestroy(), which clears the presenter's view
        // reference; attaching here restores it so results reach this view again.
        mPresenter.attach(this);
        multiStateHelper.setMultiStateView(multiStateView);
        mLayoutManger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // index is one past the last page delivered, e.g. 1 right after a refresh, then 2
                // after the first load-more.
                mPresenter.loadMore(index);
            }
        });
        recyclerView.setLayoutManager(mLayoutManger);
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(grade);
            }
        });
        // Items kept from an earlier view are shown at once; only an empty adapter shows the
        // progress state and schedules a refresh, run 100 ms later through the recycler view's
        // message queue.
        if (mAdapter.getData().isEmpty()) {
            multiStateHelper.showProgress();
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refresh(grade);
                }
            }, 100);
        } else
            multiStateHelper.showContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view, and this listener calls into the presenter, so it is
        // detached before the view goes away.
        mAdapter.setOnLoadMoreListener(null);
        recyclerView.removeAllViews();
        recyclerView = null;
        unbinder.unbind();
        // Clears the presenter's view link and calls cancel on its task, so callbacks stop
        // reaching this fragment until attach runs again.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<CourseItem> data) {
        refreshLayout.setRefreshing(false);
        // A refresh always fetches page 0, so the next load-more asks for page 1.
        index = 1;
        // setNewData replaces the previous list rather than appending to it.
        mAdapter.setNewData(data);
        if (mAdapter.getData().isEmpty()) {
            // 没有推荐的课程
            multiStateHelper.showEmpty("没有可推荐的课程");
        } else {
            multiStateHelper.showContent();
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // With items already shown, a failed refresh only stops the spinner and keeps the old
        // list; the error page with its retry button appears only when nothing is loaded.
        if (mAdapter.getData().isEmpty()) {
            // 页面状态
            multiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    multiStateHelper.showProgress();
                    mPresenter.refresh(grade);
                }
            });
        }
    }

    @Override
    public void loadMore(List<CourseItem> data) {
        // index advances on every delivered page, including an empty one.
        index += 1;
        mAdapter.addData(data);
        // An empty or null page marks the end so the adapter stops asking for more; any non-empty
        // page, even one shorter than the page size, keeps paging open.
        if (data == null || data.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        // index is left unchanged, so the next load-more request asks for the same page again.
        mAdapter.loadMoreFail();
    }

    private void change(GradeSubject gradeSubject) {
        // Refreshes only while a view exists; without one, the new grade is simply used by the
        // next refresh. Unlike the RecommendFragment3 version, it refreshes even when the grade is
        // unchanged.
        grade = gradeSubject.getId();
        if (getView() != null) {
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(grade);
        }
    }
}
