/*
 * Shows a course's questions in a paged list with pull-to-refresh and a multi-state view for
 * progress, empty, error and content. The fragment is built by newInstance with a Course and reads
 * its guid in onCreate. It sends refresh and load-more requests to the presenter, which answers
 * through the QuestionContract.View callbacks below. The index field counts pages: refreshSucceed
 * sets it to 1 and each successful load-more adds one. The presenter is attached in onViewCreated
 * and given onDestroy in onDestroyView, once per created view.
 */
package com.valtelin.birdcampus.ui.curriculum.course.question;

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
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseQuestionAdapter;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class QuestionFragment extends BaseFragment implements QuestionContract.View {
    /**
     * Bundle key; despite its name it holds the whole Course parcelable, not just an id.
     */
    private static final String COURSE_ID = "courseId";
    private static final int PAGE_SIZE = 30;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;
    /**
     * Page number passed to loadMoreQuestion; stays 0 until the first successful refresh.
     */
    private int index = 0;
    private QuestionContract.Presenter mPresenter;
    private CourseQuestionAdapter mAdapter;
    private String mCourseId;
    private MultiStateHelper mMultiStateHelper;
    private Course mCourse;

    /**
     * Keeping the Course in the arguments Bundle lets it be read back in onCreate when the
     * fragment is recreated.
     */
    public static QuestionFragment newInstance(Course id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(COURSE_ID, id);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without a Course, getGuid throws a
        // NullPointerException.
        mCourse = getArguments().getParcelable(COURSE_ID);
        mCourseId = mCourse.getGuid();
        if (mAdapter == null)
            mAdapter = new CourseQuestionAdapter(getActivity().getLayoutInflater());
        // The new presenter is not stored here; mPresenter gets a value only through setPresenter,
        // and onViewCreated needs it to be non-null.
        if (mPresenter == null)
            new QuestionPresesnter(this);
        if (mMultiStateHelper == null)
            mMultiStateHelper = new MultiStateHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);
        refreshLayout.setColorSchemeColors(
                /*请勿修改颜色值,应去values中修改*/
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color)
        );

        listView.setAdapter(mAdapter);
        // Each load-more asks for the page at the current index, PAGE_SIZE items long.
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreQuestion(mCourseId, index, PAGE_SIZE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScanQuestionActivity.quickJump(QuestionFragment.this, mAdapter.getItem(position).getGuid());
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mCourseId, PAGE_SIZE);
            }
        });
        // 2: 错误状态
        if (mAdapter.isEmpty() && multiStateView.getViewState() != 2) {
            // The fetch runs only when the list is empty and the error view is not showing, so a
            // view recreated over an error keeps its retry screen instead of starting a new
            // request.
            mMultiStateHelper.showProgress();
            mPresenter.refresh(mCourseId, PAGE_SIZE);
        }
        // The adapter outlives the view, so a recreated view shows its earlier items without
        // fetching again.
        if (!mAdapter.isEmpty()) {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down before the bound views are released.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Question> questions) {
        // The refresh filled the first page, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        // Re-enables paging on the list after an earlier load-more marked it finished.
        listView.resetLoadMore();
        mAdapter.refresh(questions);
        if (mAdapter.isEmpty())
            mMultiStateHelper.showEmpty("没有相关讨论");
        else {
            mMultiStateHelper.showContent();
            // A short first page, for example 12 of 30 items, makes the list run its load-more
            // step at once.
            if (mAdapter.getCount() < PAGE_SIZE)
                listView.executeMoreTask();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // If items are already shown, a failed refresh only stops the spinner and keeps them; the
        // error screen with its retry button appears only for an empty list.
        if (mAdapter.isEmpty())
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(mCourseId, PAGE_SIZE);
                }
            });
    }

    @Override
    public void loadMoreQuestionSucceed(List<Question> questions) {
        // The index advances even when the returned page is empty.
        index++;
        mAdapter.loadMore(questions);
        // A null or empty page marks the list as fully loaded, which stops further load-more until
        // the next refresh.
        if (questions == null || questions.isEmpty())
            listView.loadFinish("全部加载完成");
        else
            listView.loadSucceed();
    }

    @Override
    public void loadMoreQuestionFailure(String message) {
        listView.loadError(message);
    }


}
