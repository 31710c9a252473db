/*
 * Shows recommended courses in a paging list that loads lazily: the first refresh runs when the
 * fragment becomes visible, not when its view is built. The grade comes from stored user info at
 * creation and then follows the activity-scoped GradeViewModel, whose changes reset paging and
 * refresh the list. RecommendPresenter delivers results through the contract callbacks, and a page
 * holding at least PAGE_SIZE items is taken to mean more may follow. Tapping a row opens
 * CourseActivity with that course's guid.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.viewmodel.GradeViewModel;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter3;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class RecommendFragment3 extends BaseLazyFragment  implements RecommendContract.View {

    private MultiStateView multiStateView;
    private PagingListView listView;
    private SwipeRefreshLayout refreshLayout;
    private MultiStateHelper mMultiStateHelper;
    private RecommendContract.Presenter mPresenter;

    private CourseItemAdapter3 mAdapter;
    /**
     * Grade filter for every request; -1 until a grade is known.
     */
    private int grade = -1;
    /**
     * Page number for the next load-more; set to 1 after each successful refresh.
     */
    private int index = 0;

    public static RecommendFragment3 newInstance(){
        return new RecommendFragment3();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Grade grade = UserInfoStoreUtils.getGrade(getContext());
        // With no stored grade, the -1 default is kept.
        if (grade != null)
            this.grade = grade.getId();
        if (mPresenter == null)
            mPresenter = new RecommendPresenter(this);
        if (mAdapter == null)
            mAdapter = new CourseItemAdapter3(getContext());
        // Unlike the presenter and adapter, this is recreated on every onCreate and is bound to
        // the MultiStateView each time onCreateView runs.
        mMultiStateHelper = new MultiStateHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_fragment3, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listView = view.findViewById(R.id.listView);
        multiStateView = view.findViewById(R.id.multiStateView);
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
                getResources().getColor(R.color.theme_color)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(grade);
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests page index, which is one past the last page delivered since the latest
                // refresh.
                mPresenter.loadMore(index);
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps directly to an adapter item, so the tapped course's guid opens
                // its detail screen.
                CourseActivity.startActivity(getActivity(), mAdapter.getItem(i).getGuid());
            }
        });

        // Removing the observers this fragment owns first stops a repeated onViewCreated from
        // registering a second observer. The view model is scoped to the activity, so a grade
        // chosen elsewhere in it reaches this fragment.
        ViewModelProviders.of(getActivity()).get(GradeViewModel.class)
            .getLiveData().removeObservers(this);
        ViewModelProviders.of(getActivity()).get(GradeViewModel.class)
            .getLiveData().observe(this, new Observer<Grade>() {
                @Override
                public void onChanged(@Nullable Grade gradeSubject) {
                    // A null grade is ignored; change refreshes only when the id differs from the
                    // current one.
                    if(gradeSubject != null)
                        change(gradeSubject);
                }
            });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the fragment becomes visible, it shows the progress state and refreshes, even
        // if items are already loaded.
        if (isVisible) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(grade);
        }
    }

    @Override
    public void refreshSucceed(List<CourseItem> data) {
        // Page 0 came from the refresh, so the next load-more asks for page 1.
        index = 1;
        isFirstLoad = false;
        mMultiStateHelper.showContent();
        // Paging state is reset before this page's outcome is applied below.
        listView.resetLoadMore();
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(data);
        // There are three outcomes. No items shows the empty page with pull-to-refresh retry. A
        // full page, e.g. 30 items, keeps paging open. A short page, e.g. 12 items, marks the list
        // complete.
        if (mAdapter.isEmpty()) {
            listView.loadFinish("没有课程");
            mMultiStateHelper.showEmpty("没有推荐课程", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(grade);
                }
            });
        } else if (data != null && data.size() >= RecommendContract.PAGE_SIZE) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // An empty list gets the error page with a retry button; otherwise the loaded items stay
        // and the message is shown as a toast.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(grade);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            showToast(msg);
        }
    }

    @Override
    public void loadMore(List<CourseItem> data) {
        // index moves on for every delivered page, whether or not paging continues.
        index += 1;
        mAdapter.loadMore(data);
        // This follows the same rule as a refresh: fewer than PAGE_SIZE items, or null, ends
        // paging.
        if (data != null && data.size() >= RecommendContract.PAGE_SIZE) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        // index is not advanced, so the next request repeats the same page.
        listView.loadError(msg);
    }

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void change(Grade gradeSubject) {
        // Equal ids are ignored, so the current grade being delivered again, as when the observer
        // is registered anew, starts no request.
        if(grade != gradeSubject.getId()){
            grade = gradeSubject.getId();
            // Without a view only the field changes, and the next visibility refresh uses it.
            if (getView() != null) {
                refreshLayout.setRefreshing(true);
                // index drops to 0 until the refresh succeeds and sets it to 1, and the list
                // scrolls back to the top.
                index = 0;
                listView.setSelection(0);
                mPresenter.refresh(grade);
            }
        }

    }
}
