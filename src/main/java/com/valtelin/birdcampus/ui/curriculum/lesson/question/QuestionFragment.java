/*
 * Shows a lesson's questions as a paged list with pull-to-refresh and load-more, and passes all
 * fetching to a presenter through LessonContract. The presenter is created once in onCreate,
 * attached each time a view is built and detached in onDestroyView. A reload from page zero is
 * started when the fragment becomes visible, on a swipe, on an error retry and on a
 * LessonAskQuestionEvent. Results come back through the View callbacks, which update the adapter,
 * the footer state helper and the page counter.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.question;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.LessonAskQuestionEvent;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.adapter.QuestionAdapter2;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 讨论列表
 */

public class QuestionFragment extends BaseLazyFragment implements LessonContract.View, OnRefreshChangeListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String LESSON = "Lesson";
    private static final String HAS_BUY = "hasBuy";
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.listView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_ask)
    View btnAsk;

    Unbinder unbinder;

    private String mLessonId;
    private QuestionAdapter2 mAdapter;

    private LessonContract.Presenter mPresenter;
    private BaseQuickAdapterHelper mAdapterHelper;
    /**
     * Next page number to request on load more: 0 before any refresh, 1 after a successful refresh
     * (which asks for page 0), then one higher for each successful load more, e.g. 3 after a
     * refresh and two loads.
     */
    private int index = 0;
    private boolean mHasBuy;

    public static QuestionFragment newInstance(String lessonId, boolean hasBuy) {
        Bundle args = new Bundle();
        args.putString(LESSON, lessonId);
        args.putBoolean(HAS_BUY, hasBuy);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLessonId = getArguments().getString(LESSON);
        mHasBuy = getArguments().getBoolean(HAS_BUY);
        // These guards keep the existing objects if onCreate runs again; the presenter is not
        // assigned here but hands itself back through setPresenter in its constructor.
        if(mAdapter == null){
            mAdapter = new QuestionAdapter2();
            mAdapter.setShowLesson(false);
        }
        if(mPresenter == null)
            new QuestionPresesnter(this);

        if(mAdapterHelper == null)
            mAdapterHelper = new BaseQuickAdapterHelper(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_lesson_question, container, false);
        unbinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reconnects the presenter, because onDestroyView clears its view reference while the
        // presenter object stays with the fragment.
        mPresenter.attach(this);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.addFooterView(mAdapterHelper.getView());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Question question = mAdapter.getItem(position);
                ScanQuestionActivity.quickJump(QuestionFragment.this, question.getGuid());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the current counter; index only advances in loadMoreQuestionSucceed, so a
                // failed load asks for the same page again.
                mPresenter.loadMoreQuestion(mLessonId, index, PAGE_SIZE);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mLessonId, PAGE_SIZE);
            }
        });

        if(mHasBuy)
            btnAsk.setVisibility(View.VISIBLE);
        else
            btnAsk.setVisibility(View.GONE);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view and cancels the presenter's task so late network callbacks do not
        // reach released views.
        mPresenter.onDestroy();
        recyclerView = null;
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the fragment becomes visible, the list is reloaded from page zero with the
        // loading state shown.
        if(isVisible){
            mAdapterHelper.showLoadView();
            mPresenter.refresh(mLessonId, PAGE_SIZE);

        }
    }

    @Override
    public void setPresenter(LessonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Question> questionList) {
        index = 1;
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        // The adapter takes the new list, and the empty check then runs on that data to choose the
        // empty message or hide the footer state.
        mAdapter.refresh(questionList);
        if(mAdapter.isEmpty())
            mAdapterHelper.showEmpty("没有相关讨论");
        else
            mAdapterHelper.hide();
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // An error with a retry action is shown only when nothing is listed; if earlier data is
        // still shown, the footer state is just hidden.
        if(mAdapter.isEmpty())
            mAdapterHelper.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterHelper.showLoadView();
                    mPresenter.refresh(mLessonId, PAGE_SIZE);
                }
            });
        else
            mAdapterHelper.hide();
    }

    @Override
    public void loadMoreQuestionSucceed(List<Question> questionList) {
        ++index;
        mAdapter.loadMore(questionList);
        // A null or empty page ends paging; otherwise the adapter is ready for the next load more.
        if(questionList == null || questionList.isEmpty())
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreQuestionFailure(String message) {
        mAdapter.loadMoreFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sakQuestionSucceed(LessonAskQuestionEvent event){
        // Returns when there is no view, since the refresh below uses refreshLayout.
        if(getView() == null)
            return;
        // Shows the spinner by hand because this refresh comes from an event, not from the user's
        // swipe.
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(mLessonId, PAGE_SIZE);
    }

    @OnClick(R.id.btn_ask)
    public void onViewClicked() {
        AskQuestionActivity.quickStart(getActivity(), mLessonId, null);
    }

    @Override
    public void openRefresh() {
        if(refreshLayout != null)
            refreshLayout.setEnabled(true);
    }

    @Override
    public void closeRefresh() {
        if(refreshLayout != null)
            refreshLayout.setEnabled(false);
    }
}
