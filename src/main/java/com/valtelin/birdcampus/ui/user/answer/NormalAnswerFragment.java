/*
 * Shows one user's answers as a paged list that can be refreshed by pulling down; the user id
 * comes from the fragment arguments. onCreate builds the presenter, which registers itself through
 * setPresenter, and onViewCreated attaches this view again and sets up the adapter and the refresh
 * layout. Each time the fragment becomes visible, a refresh of index 0 starts. A refresh result
 * resets the page counter to 1 and replaces the list; a load-more result appends and moves the
 * counter on. openRefresh and closeRefresh let the host allow pull-to-refresh only while its
 * header is expanded.
 */
package com.valtelin.birdcampus.ui.user.answer;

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
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.question.adapter.AnswerAdapter2;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

/**
 * 用户回答
 */

public class NormalAnswerFragment extends BaseLazyFragment implements UserAnswerContract.View,OnRefreshChangeListener {

    /**
     * Argument key: newInstance stores the user id under it and onCreate reads it back.
     */
    public static final String USER_ID = "user_id";

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;

    private UserAnswerContract.Presenter mPresenter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;

    private AnswerAdapter2 mAdapter;
    /**
     * Next index passed to the presenter's loadMore. It is 0 until the first refresh succeeds,
     * then 1, and each successful load-more adds one, so after a refresh and two load-mores it is
     * 3.
     */
    private int index = 0;

    /**
     * Stays null when no arguments were set, and is then passed as-is to every presenter call.
     */
    private String mUserId;

    /**
     * The id travels in the arguments bundle rather than a field, so the framework can restore it
     * when it recreates the fragment.
     */
    public static NormalAnswerFragment newInstance(String userId){
        NormalAnswerFragment fragment = new NormalAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID,userId);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         //获取参数
        if (getArguments() != null){
            mUserId = getArguments().getString(USER_ID);
        }

        // The presenter constructor calls setPresenter(this), and that call is what fills
        // mPresenter; the object made by new is not kept here.
        if (mPresenter == null){
            new UserAnswerPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //绑定ButterKnife
        View rootView = inflater.inflate(R.layout.fragment_user_list,container,false);
        unbinder = ButterKnife.bind(this,rootView);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter's onDestroy, run from onDestroyView, clears its view, so the attach call
        // below restores it each time the view is created again.
        super.onViewCreated(view, savedInstanceState);
         //绑定View
        mPresenter.attach(this);

        //分页加载封装
        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());

        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AnswerAdapter2();
        //设置显示更新时间
        mAdapter.setShowUpdateTime(true);
        //封装分页
        recyclerView.setAdapter(mAdapter);
        // Each load-more request passes the current index. The presenter drops the returned page
        // if a refresh has succeeded since the request started.
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(index,mUserId);
            }
        },recyclerView);

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnswerItem answerItem = mAdapter.getItem(position);

                // Opens the tapped answer by its guid.
                ScanAnswerActivity.quickStart(getActivity(),answerItem.getGuid());
            }
        });

        //子item点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 // Only the question title inside an item is handled; it opens the question the
                 // answer belongs to, found through getQid.
                 switch (view.getId()){
                     case R.id.tv_question_title:
                         AnswerItem answerItem = mAdapter.getItem(position);
                         ScanQuestionActivity.quickJump(getActivity(),answerItem.getQid());
                         break;
                 }
            }
        });

        // The helper's view becomes the adapter's empty view, so its loading, empty and error
        // states show in place of the list while the adapter holds no items.
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());

        //刷新
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mUserId);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);

        // Refreshes on every change to visible, not just the first one, so returning to this tab
        // reloads index 0.
        if (visible){
            //显示加载数据
            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @Override
    public void refreshSucceed(List<AnswerItem> data) {
        // The refresh fetched index 0, so the next load-more asks for index 1.
        index = 1;

        isFirstLoad = false;
        // 隐藏刷新
        refreshLayout.setRefreshing(false);
        //刷新数据
        mAdapter.refresh(data);
        // Checks the adapter's data after it has been replaced. The empty message shows when there
        // is nothing to list, and the helper is hidden otherwise.
        if (mAdapter.getData().isEmpty()){
            mQuickAdapterHelper.showEmpty("用户没有参与任何讨论");
        }else {
            mQuickAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String errorMessage) {
        refreshLayout.setRefreshing(false);
        // When nothing is on screen, the error replaces the list and clicking it retries a full
        // refresh. When items are already shown, they stay and only a toast appears.
        if(mAdapter.getData().isEmpty()){
            mQuickAdapterHelper.showError(errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        }else {
            showToast(errorMessage);
        }
    }

    @Override
    public void loadMoreSucceed(List<AnswerItem> data) {
        // The index moves on before the data is checked, so even an empty last page advances it.
        index++;
        mAdapter.loadMore(data);
        // An empty or null page ends paging. Any other result lets the next scroll to the bottom
        // request the current index.
        if (data == null|| data.isEmpty()){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String errorMessage) {
        // Index is left unchanged, so a retry asks for the same index again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(UserAnswerContract.Presenter presenter) {
        // Called from the presenter's constructor during onCreate.
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. The presenter's onDestroy then detaches this view and
        // cancels its task, so late network callbacks do not reach the destroyed views.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void openRefresh() {
        // Called by the host activity from its app bar listener; the null check covers calls that
        // arrive while no view is bound.
        if (refreshLayout != null) refreshLayout.setEnabled(true);
    }

    @Override
    public void closeRefresh() {
        if (refreshLayout != null) refreshLayout.setEnabled(false);
    }
}
