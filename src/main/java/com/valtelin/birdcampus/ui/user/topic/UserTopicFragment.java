/*
 * Shows a user's topics in a swipe-to-refresh list, either the topics a teacher published or, by
 * default, the list TopicPresenter loads. A flag in the arguments picks TeacherTopicPresenter or
 * TopicPresenter, and the chosen presenter's constructor sets mPresenter through setPresenter.
 * Becoming visible or swiping calls refresh for page 0, and scrolling to the end calls loadMore
 * with the page counter. The callbacks replace or append adapter data, and a page shorter than
 * PAGE_SIZE ends paging.
 */
package com.valtelin.birdcampus.ui.user.topic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.ui.curriculum.adpter.TopicsAdapter2;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

public class UserTopicFragment extends BaseLazyFragment implements TopicContract.View, OnRefreshChangeListener {

    public static final String USER_ID = "userId";
    public static final String TEACHER_LABLE = "teacher";

    private TopicContract.Presenter mPresenter;
    private String mUserId;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TopicsAdapter2 mAdapter;
    private BaseQuickAdapterHelper mHelper;
    /**
     * Next page for loadMore: set to 1 after each refresh, which fetched page 0, and raised by one
     * after each successful load-more.
     */
    private int index = 0;
    private boolean isTeacher = false;

    /**
     * Leaves the teacher flag out, so onCreate reads false and uses TopicPresenter.
     */
    public static UserTopicFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        UserTopicFragment fragment = new UserTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UserTopicFragment newInstance(String userId, boolean isTeacher) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putBoolean(TEACHER_LABLE,isTeacher);
        UserTopicFragment fragment = new UserTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance.
        mUserId = getArguments().getString(USER_ID);
        isTeacher = getArguments().getBoolean(TEACHER_LABLE, false);
        if (isTeacher) {
            new TeacherTopicPresenter(this);
        } else {
            new TopicPresenter(this);
        }
        mHelper = new BaseQuickAdapterHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_topic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is built for each new view and replaces mPresenter through
        // setPresenter. onDestroyView has the previous presenter drop its view, and the contract
        // has no attach to give it the view back.
        if (isTeacher) {
            new TeacherTopicPresenter(this);
        } else {
            new TopicPresenter(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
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
        mAdapter = new TopicsAdapter2();
        if (isTeacher)
            mAdapter.setTeacher(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setEmptyView(mHelper.getView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(mUserId, index);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicActivity.quickStart(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter drops this view and cancels its task; onViewCreated builds a new presenter
        // for the next view.
        mPresenter.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Each time the fragment becomes visible it shows the loading view and reloads from
            // page 0.
            mHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @Override
    public void openRefresh() {
        // refreshLayout is only set once onViewCreated runs, so earlier calls do nothing.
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

    @Override
    public void refreshSucceed(List<Topic> datas) {
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.setNewData(datas);
        if (mAdapter.getData().isEmpty()) {
            // An empty first page shows the empty text for the current mode and turns off
            // load-more at once.
            if (isTeacher)
                mHelper.showEmpty("老师还没有发布任何专题");
            else mHelper.showEmpty("没有收藏专题");
            mAdapter.loadMoreEnd();
        } else {
            mHelper.hide();
            // A full page of 30 rows leaves load-more on; a page of 12 rows means the list is
            // complete, so paging ends.
            if (datas == null || datas.size() < TopicContract.PAGE_SIZE) mAdapter.loadMoreEnd();
            else mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void refreshFailure(String failure) {
        refreshLayout.setRefreshing(false);
        // With no rows on screen, the error replaces the list and offers a tap to retry; when rows
        // are already shown they stay, and the message is only toasted.
        if (mAdapter.getData().isEmpty()) {
            mHelper.showError(failure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        } else {
            showToast(failure);
        }
    }

    @Override
    public void loadMoreSucceed(List<Topic> datas) {
        index++;
        mAdapter.addData(datas);
        // Example: refresh brings 30 rows (index 1), page 1 brings 30 (index 2) and page 2 brings
        // 5, so paging ends with index at 3.
        if (datas == null || datas.size() < TopicContract.PAGE_SIZE) mAdapter.loadMoreEnd();
        else mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFailure(String failure) {
        // index is not advanced, so the next attempt asks for the same page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(TopicContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
