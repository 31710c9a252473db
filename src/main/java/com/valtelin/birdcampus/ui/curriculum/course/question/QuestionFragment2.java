/*
 * Shows one course's questions in a paged, pull-to-refresh list and opens a question's detail
 * screen on tap. The course arrives as a parcelable argument, and its guid becomes the request
 * key. A presenter built in onCreate sends the requests and reports back through the View
 * callbacks. A first refresh starts when the fragment becomes visible, and later ones come from
 * the swipe gesture or the error view's retry. Load-more requests send a counter that a successful
 * refresh resets and a successful load-more advances.
 */
package com.valtelin.birdcampus.ui.curriculum.course.question;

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
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.adapter.QuestionAdapter2;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

public class QuestionFragment2 extends BaseLazyFragment implements QuestionContract.View, OnRefreshChangeListener {

    private static final String COURSE_ID = "courseId";

    /**
     * Row count requested for every refresh and load-more page.
     */
    private static final int PAGE_SIZE = 30;

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private QuestionContract.Presenter mPresenter;

    private QuestionAdapter2 mAdapter;
    private BaseQuickAdapterHelper mAdapterHelper;

    private Course mCourse;

    private String mCourseId;

    /**
     * Sent as the offset of each load-more request: 1 after a successful refresh, then 2, 3 and so
     * on after each successful load-more.
     */
    private int index = 0;


    /**
     * Stores the whole Course under the COURSE_ID key, and onCreate reads it back, so the fragment
     * must be created with these arguments.
     */
    public static QuestionFragment2 newInstance(Course course) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(COURSE_ID, course);
        QuestionFragment2 fragment = new QuestionFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourse = getArguments().getParcelable(COURSE_ID);
        mCourseId = mCourse.getGuid();

        // The presenter's constructor also hands itself back through setPresenter, so mPresenter
        // ends up pointing at the same object either way.
        if (mPresenter == null) {
            mPresenter = new QuestionPresesnter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_question2, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapterHelper = new BaseQuickAdapterHelper(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-links the presenter each time the view is rebuilt, because onDestroyView called
        // onDestroy, which clears the presenter's view reference.
        mPresenter.attach(this);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionAdapter2();
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The helper's view sits in the adapter footer, where it is switched between loading,
        // empty, error and hidden states.
        mAdapter.addFooterView(mAdapterHelper.getView());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScanQuestionActivity.quickJump(QuestionFragment2.this, mAdapter.getItem(position).getGuid());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreQuestion(mCourseId, index, PAGE_SIZE);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mCourseId, PAGE_SIZE);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, it shows the loading footer and reloads the
        // first page.
        if (isVisible) {
            mAdapterHelper.showLoadView();
            mPresenter.refresh(mCourseId, PAGE_SIZE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference before the bound views are released, so network
        // results that arrive later are dropped instead of reaching unbound views.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Question> list) {
        // Resets the counter to 1 and replaces the list. Emptiness is checked on the adapter after
        // the replacement, so an empty result shows the empty message in the footer.
        index = 1;
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        mAdapter.loadMoreComplete();
        if (mAdapter.isEmpty()) {
            mAdapterHelper.showEmpty("没有相关讨论");
        } else {
            mAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // The error view appears only when nothing is listed. With existing items the failure
        // stops the spinner, hides the loading footer and keeps the old list.
        if (mAdapter.isEmpty()) {
            mAdapterHelper.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterHelper.showLoadView();
                    mPresenter.refresh(mCourseId, PAGE_SIZE);
                }
            });
        } else {
            mAdapterHelper.hide();
        }
    }

    @Override
    public void loadMoreQuestionSucceed(List<Question> list) {
        // The counter advances even when the page is empty. An empty or null page ends load-more,
        // and any other page allows another request.
        index++;
        mAdapter.loadMore(list);
        if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreQuestionFailure(String msg) {
        // The counter is left unchanged, so a retried load-more asks for the same offset again.
        mAdapter.loadMoreFail();
    }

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
