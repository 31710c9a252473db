/*
 * Shows one user's timetable entries in a swipe-to-refresh list that pages in more rows as the
 * user scrolls. onCreate builds a presenter, which registers itself through setPresenter, and
 * onViewCreated attaches that presenter again so results reach the current view. Becoming visible
 * or swiping calls refresh for page 0, and reaching the list end calls loadMore with the counter
 * index. The presenter's callbacks then replace or append adapter data and switch the helper view
 * between its loading, empty, error and hidden states.
 */
package com.valtelin.birdcampus.ui.user.timetable;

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
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.user.adpter.UserCourseAdapter;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

public class UserTimeTableFragment extends BaseLazyFragment implements UserTimeTableContract.View,OnRefreshChangeListener {

    /**
     * Argument key that newInstance writes and onCreate reads the user id from.
     */
    public static final String USER_ID = "user_id";

    private UserTimeTableContract.Presenter mPresenter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;
    private UserCourseAdapter mAdapter;
    private String mUserId;
    /**
     * Next page to ask loadMore for. Each refreshSucceed resets it to 1, since refresh fetched
     * page 0, and each loadMoreSucceed adds one: a refresh and then two loads ask for pages 1 and
     * 2 and leave it at 3.
     */
    private int index = 0;

    public static UserTimeTableFragment newInstance(String userId) {
        UserTimeTableFragment fragment = new UserTimeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString(USER_ID);
        }
        // The presenter constructor calls setPresenter(this), which fills mPresenter, so nothing
        // is assigned here; the null check skips building a second presenter when one is already
        // set.
        if (mPresenter == null) {
            new UserTimeTablePresenter(this);
        }

        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView makes the presenter drop its view, so the presenter must be attached again
        // whenever a view is created, or its results would be ignored.
        mPresenter.attach(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UserCourseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Asks for page index; the presenter drops the result if a refresh succeeded after this
        // request began.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(index,mUserId);
            }
        },recyclerView);
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseActivity.startActivity(getActivity(),mAdapter.getItem(position).getGuid());
            }
        });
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
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible it shows the loading view and reloads from page
        // 0.
        if (isVisible) {
            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(mUserId);
        }
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;

    @Override
    public void refreshSucceed(List<Timetable> datas) {
        // Refresh returned page 0, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(datas);
        if (mAdapter.getData().isEmpty()) mQuickAdapterHelper.showEmpty("没有课程");
        else mQuickAdapterHelper.hide();
    }

    @Override
    public void refreshFailure(String failure) {
        refreshLayout.setRefreshing(false);
        // With no rows on screen, the error replaces the list and offers a tap to retry; when rows
        // are already shown they stay, and the message is only toasted.
        if (mAdapter.getData().isEmpty()) {
            mQuickAdapterHelper.showError(failure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mUserId);
                }
            });
        } else {
            showToast(failure);
        }
    }

    @Override
    public void loadMoreSucceed(List<Timetable> datas) {
        index++;
        mAdapter.loadMore(datas);
        // Paging stops only on a null or empty page, so after a short page one more request is
        // made, and that request comes back empty.
        if (datas == null || datas.isEmpty()) mAdapter.loadMoreEnd();
        else mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFailure(String failure) {
        // index is not advanced, so a retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void setPresenter(UserTimeTableContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which clears recyclerView and refreshLayout, then has
        // the presenter drop this view and cancel its task. The presenter object is kept for the
        // next view.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void openRefresh() {
        // refreshLayout is null before the view is bound and after unbind, so calls outside that
        // window do nothing.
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
