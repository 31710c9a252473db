/*
 * Shows one user's questions in a pull-to-refresh list that loads more pages as it scrolls, and
 * opens a question when a row is tapped. The fragment builds its presenter once in onCreate and
 * reattaches itself to it each time a view is created. It asks for the first page whenever it
 * reports visible. The presenter answers through the refresh and load-more callbacks, which update
 * the adapter and the helper's loading, empty or error view. The index field holds the next page
 * to request, and each successful refresh resets it. A host can switch pull-to-refresh on and off
 * through openRefresh and closeRefresh.
 */
package com.valtelin.birdcampus.ui.user.question;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.adapter.QuestionAdapter2;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

public class UserQuestionFragment extends BaseLazyFragment implements UserQuestionContract.View,OnRefreshChangeListener {
    /**
     * Argument key under which newInstance stores the user id that onCreate reads back.
     */
    public static final String USER_ID = "user_id";


    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private String mUserId;
    private UserQuestionContract.Presenter mPresenter;

    private QuestionAdapter2 mAdapter;
    /**
     * Next page number handed to loadMore: 0 until the first refresh succeeds, then 1, and one
     * higher after each successful load-more.
     */
    private int index = 0;

    private BaseQuickAdapterHelper mQuickAdapterHelper;


    public UserQuestionFragment() {
    }

    public static UserQuestionFragment newInstance(String userId) {
        UserQuestionFragment fragment = new UserQuestionFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString(USER_ID);
        }

        // The presenter is built only once per fragment instance, so it outlives view recreation
        // and is reattached in onViewCreated.
        if (mPresenter == null) {
            // 构造时通过 setPresenter 回设 mPresenter
            new UserQuestionPresenter(this);
        }

        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());

    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        android.view.View v = inflater.inflate(R.layout.fragment_user_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-binds the view here because onDestroyView detaches it through onDestroy. Without
        // this, results for a rebuilt view would be dropped by the presenter's null checks.
        mPresenter.attach(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new QuestionAdapter2();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page held in index. After a refresh that is 1, because refresh
                // itself fetches page 0.
                mPresenter.loadMore(index, mUserId);
            }
        }, recyclerView);

        // The helper's view becomes the adapter's empty view, so its loading, empty and error
        // states appear in place of the list when there are no rows.
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ScanQuestionActivity.quickJump(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });

        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mUserId);
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Whenever the fragment reports visible, it shows the loading view and refetches the first
        // page.
        if (isVisible) {
            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @Override
    public void refreshSucceed(List<Question> questionList) {
        // Refresh fetched page 0, so the next load-more must request page 1.
        index = 1;
        // Clears the inherited first-load flag once data has arrived.
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(questionList);
        // Chooses between the empty message and hiding the helper by looking at the adapter's data
        // after the swap.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showEmpty("没有关注问题");
        } else {
            mQuickAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // With no rows yet, the error fills the empty view with a retry that shows loading and
        // refetches. When rows are already shown they stay, and the message is only toasted.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showError(msg, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        } else showToast(msg);
    }

    @Override
    public void loadMoreSucceed(List<Question> questionList) {
        // The counter advances on every success, even for an empty page. For example, after a
        // refresh index is 1, and it becomes 2 once page 1 arrives.
        index++;
        mAdapter.loadMore(questionList);
        // An empty or null page ends paging so the adapter stops asking; any rows mean another
        // page may follow.
        if (questionList == null || questionList.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFailure(String msg) {
        // Marks the footer as failed and leaves index unchanged, so a retry asks for the same
        // page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(UserQuestionContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter drops its view. The presenter object itself stays
        // in mPresenter and is reattached if a new view is created.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void openRefresh() {
        // refreshLayout is null before binding and after unbinding clears it, so calls that arrive
        // without a layout do nothing.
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
