/*
 * Shows the courses of one classify and subject pair as a paged, pull-to-refresh list, acting as
 * the view side of SubjectCourseContract. newInstance stores the ids as arguments, and onCreate
 * reads them back and creates the adapter, the presenter object and the state helper, all of which
 * outlive view recreation. onViewCreated wires the list and loads when nothing is shown yet. The
 * presenter answers through refreshSucceed or refreshFailure. Scrolling to the end calls loadMore,
 * which answers through loadMoreSucceed or loadMoreFailure.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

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

/**
 * 课程的查询
 */
@Deprecated
public class SubjectCourseFragment extends BaseFragment implements SubjectCourseContract.View {


    private static final String CLASSIFY = "classify";
    private static final String SUBJECT = "subject";
    /**
     * Size of a full page; the presenter requests pages of SubjectCourseContract.PAGE_SIZE, the same.
     */
    private final int PAGE_SIZE = 30;
    /**
     * Pages loaded so far: 1 after a successful refresh, then one more per successful load-more,
     * so the first loadMore call passes 1.
     */
    private int index = 0;


    private int classifyId;
    private int subjectId;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.listView)
    PagingListView listView;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;

    private SubjectCourseAdapter mAdapter;
    /**
     * Assigned only in setPresenter; the callbacks below use it directly, so it must be set before
     * the view is created.
     */
    private SubjectCourseContract.Presenter mPrenter;


    private MultiStateHelper mMultiStateHelper;

    public static SubjectCourseFragment newInstance(int classifyId, int subjectId) {
        SubjectCourseFragment fragment = new SubjectCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CLASSIFY, classifyId);
        bundle.putInt(SUBJECT, subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAdapter == null) {
            mAdapter = new SubjectCourseAdapter(getActivity().getLayoutInflater());
        }
        classifyId = getArguments().getInt(CLASSIFY);
        subjectId = getArguments().getInt(SUBJECT);
        if (mPrenter == null) {
            new SubjectCoursePrenter(this);
    }
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with detach in onDestroyView, once per created view.
        mPrenter.attachView(this);

        mMultiStateHelper.setMultiStateView(multiStateView);

        listView.setAdapter(mAdapter);
        // The header is a blank Space passed with isSelectable false.
        listView.addHeaderView(new Space(getContext()), null, false);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color),
                getResources().getColor(R.color.them_color), getResources().getColor(R.color.them_color), getResources().getColor(R.color.them_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPrenter.refresh(classifyId, subjectId);
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPrenter.loadMore(classifyId, subjectId, index);
            }
        });


        // A recreated view reuses the adapter's items without reloading. An empty adapter loads
        // only if the page is visible; a hidden page loads later from setUserVisibleHint.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            if (getUserVisibleHint()) {
                mPrenter.refresh(classifyId, subjectId);
            }
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreate or before the view exists, so it loads only
        // once the adapter and bound views exist and the list is still empty.
        if (isVisibleToUser&&mAdapter!=null&&mAdapter.isEmpty()&&multiStateView!=null) {
            mMultiStateHelper.showProgress();
            mPrenter.refresh(classifyId, subjectId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPrenter.detach();
    }

    @Override
    public void setPresenter(SubjectCourseContract.Presenter presenter) {
        mPrenter = presenter;
    }

    @Override
    public void refreshSucceed(List<CourseItem> result) {
        index = 1;
        refreshLayout.setRefreshing(false);


        mAdapter.refresh(result);
        listView.resetLoadMore();

        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("该科目下没有课程");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.refresh(result);
            // When fewer rows than PAGE_SIZE are shown, the list is asked to run its load-more
            // task at once.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // If items are already on screen, a failed refresh keeps them and only stops the spinner;
        // the retry error state appears only for an empty list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPrenter.refresh(classifyId, subjectId);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<CourseItem> result) {
        // index grows even for an empty page; a null or empty page ends paging with the finished
        // message.
        index++;
        mAdapter.addMore(result);
        if(result==null||result.isEmpty()){
            listView.loadFinish("全部加载完成");
        }else{
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // index stays unchanged, so the next loadMore call passes the same value.
        listView.loadError(message);
    }
}
