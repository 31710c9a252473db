/*
 * Shows one user's topics as a paged, pull-to-refresh list, loaded when the fragment becomes
 * visible and fed back through the TopicContract.View callbacks. The user id comes from the
 * arguments set by newInstance. A refresh resets the page counter to 1, and each successful
 * load-more adds one to it. The helper's view switches between loading, empty and error states,
 * and tapping a row opens that topic's details by its guid.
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
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.birdcampus.ui.user.adpter.NorUserTopicAdapter;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

public class NormalUserTopicFragment extends BaseLazyFragment implements TopicContract.View, OnRefreshChangeListener {

    public static final String USER_ID = "userId";

    private BaseQuickAdapterHelper mHelper;
    private TopicContract.Presenter mPresenter;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NorUserTopicAdapter mAdapter;
    private String mUserId;
    /**
     * Page counter passed to loadMore. It is 0 until the first successful refresh sets it to 1.
     * For example, after a refresh the next load-more asks for page 1, and if that succeeds the
     * counter becomes 2.
     */
    private int index = 0;

    public static NormalUserTopicFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        final NormalUserTopicFragment normalUserTopicFragment = new NormalUserTopicFragment();
        normalUserTopicFragment.setArguments(bundle);
        return normalUserTopicFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, so this line needs
        // that factory.
        mUserId = getArguments().getString(USER_ID);
        // mPresenter is assigned only in setPresenter, so until that is called it stays null and
        // the listeners below would fail.
        new TopicPresenter(this);
        mHelper = new BaseQuickAdapterHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_user_topic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new TopicPresenter(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The same theme colour is passed four times, so the spinner does not cycle through
        // colours.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mUserId);
            }
        });
        mAdapter = new NorUserTopicAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The helper supplies the empty view, so showLoadView, showEmpty, showError and hide all
        // change what an empty list displays.
        mAdapter.setEmptyView(mHelper.getView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the current counter, which refreshSucceed and loadMoreSucceed keep up to
                // date.
                mPresenter.loadMore(mUserId, index);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into the adapter's data, and the topic's guid
                // is what TopicActivity receives.
                TopicActivity.quickStart(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter teardown follows the view's lifetime, not the fragment's.
        mPresenter.onDestroy();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible it shows the loading view and reloads from the
        // start.
        if (isVisible) {
            mHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @Override
    public void openRefresh() {
        // refreshLayout is null until onViewCreated runs, so calls that come earlier are ignored.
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
    public void refreshSucceed(List<Topic> topics) {
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.setNewData(topics);
        // Checks the adapter's data after replacing it, not the topics argument.
        if (mAdapter.getData().isEmpty()) {
            mHelper.showEmpty("没有收藏专题");
            mAdapter.loadMoreEnd();
        } else {
            mHelper.hide();
            // A full page means more may exist. If PAGE_SIZE were 10, 10 items would keep
            // load-more on, while 7 items or a null list would end it.
            if (topics != null && topics.size() >= TopicContract.PAGE_SIZE) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // The retry screen is shown only when nothing is listed. Otherwise the old rows stay and a
        // toast shows the message.
        if (mAdapter.getData().isEmpty()) {
            mHelper.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void loadMoreSucceed(List<Topic> topics) {
        index++;
        mAdapter.addData(topics);
        if (topics != null && topics.size() >= TopicContract.PAGE_SIZE) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // The counter is left unchanged, so a retry asks for the same page again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(TopicContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
