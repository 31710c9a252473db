/*
 * Shows the courses for one grade and subject pair in a paging list with pull-to-refresh, using
 * the same presenter contract as the grid fragment. Each time the lazy base class reports the
 * fragment visible, it shows a progress state and refreshes from page 0. Later pages are requested
 * through the list's load-more listener with the shared index counter. A MultiStateHelper switches
 * between progress, content, empty and error states, and every result decides whether the list may
 * load further by comparing its size to PAGE_SIZE.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter3;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class SubjectCourseFragment3 extends BaseLazyFragment implements SubjectCourseContract.View {
    /**
     * Stored under the key "classify"; the value is passed to the presenter as its classifyId
     * argument.
     */
    private static final String GRADE_ID = "classify";
    private static final String SUBJECT = "subject";

    private SwipeRefreshLayout refreshLayout;
    private PagingListView listView;
    private MultiStateHelper mMultiStateHelper;
    private MultiStateView multiStateView;
    private CourseItemAdapter3 mAdapter;

    private SubjectCourseContract.Presenter mPresenter;

    private int index = 0;
    private int gradeId;
    private int subjectId;


    public static SubjectCourseFragment3 newInstance(int GradeId, int Subject) {
        SubjectCourseFragment3 fragment = new SubjectCourseFragment3();
        Bundle args = new Bundle();
        args.putInt(GRADE_ID, GradeId);
        args.putInt(SUBJECT, Subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gradeId = getArguments().getInt(GRADE_ID);
        subjectId = getArguments().getInt(SUBJECT);
        if (mPresenter == null) {
            new SubjectCoursePrenter(this);
        }
        if (mAdapter == null) {
            mAdapter = new CourseItemAdapter3(getContext());
            mAdapter.showSubjectLabel(false);
        }
        mMultiStateHelper = new MultiStateHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_course3, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listView = view.findViewById(R.id.listView);
        multiStateView = view.findViewById(R.id.multiStateView);
        // Binds the helper, created in onCreate, to this view's MultiStateView; the later state
        // calls all go through it.
        mMultiStateHelper.setMultiStateView(multiStateView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(gradeId, subjectId);
            }
        });

        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(gradeId, subjectId, index);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the course whose guid belongs to the tapped adapter position.
                CourseActivity.startActivity(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Runs on every change to visible, not only the first, so returning to the fragment
        // refetches page 0.
        if (visible){
            mMultiStateHelper.showProgress();
            mPresenter.refresh(gradeId, subjectId);
        }
    }

    @Override
    public void refreshSucceed(List<CourseItem> list) {
        // Page 0 just arrived, so the next load-more asks for page 1.
        index = 1;
        // Clears the inherited isFirstLoad flag once a refresh has succeeded.
        isFirstLoad = false;
        mMultiStateHelper.showContent();
        listView.resetLoadMore();
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        // An empty result both ends paging and shows the empty state, whose refresh callback
        // retries the fetch.
        if (mAdapter.isEmpty()) {
            listView.loadFinish("课程正在准备中...");
            mMultiStateHelper.showEmpty("课程正在准备中...", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(gradeId, subjectId);
                }
            });
        } else {
            // A full page may have more behind it: 30 items keep load-more enabled, while 12 items
            // end it with "全部加载完成".
            if (list != null && list.size() >= SubjectCourseContract.PAGE_SIZE) {
                listView.loadSucceed();
            } else {
                listView.loadFinish("全部加载完成");
            }
        }
    }

    @Override
    public void refreshFailure(String error) {
        refreshLayout.setRefreshing(false);
        // With nothing listed, the error state offers a retry; with items already shown, they stay
        // and the error appears only as a toast.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(gradeId, subjectId);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            showToast(error);
        }
    }

    @Override
    public void loadMoreSucceed(List<CourseItem> list) {
        // Counter advances before appending; on failure it is left unchanged, so a retried
        // load-more requests the same page.
        index++;
        mAdapter.loadMore(list);
        // Same page-size test as refresh: after page 1 returns 30 items, index is 2 and paging
        // continues; 5 items finish the list.
        if (list != null && list.size() >= SubjectCourseContract.PAGE_SIZE) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loadMoreFailure(String error) {
        listView.loadError(error);
    }

    @Override
    public void setPresenter(SubjectCourseContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
