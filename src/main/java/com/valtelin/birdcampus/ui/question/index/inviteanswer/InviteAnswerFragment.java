/*
 * Shows a paged, pull-to-refresh list of questions and routes all loading through
 * InviteAnswerContract.Presenter. Each time the fragment becomes visible, it shows a progress
 * state and requests page 0. Refresh callbacks reset the page cursor and choose among the content,
 * empty and error states, while load-more callbacks append pages and advance the cursor. The
 * presenter outlives the view: it is created in onCreate, reattached in onViewCreated and detached
 * in onDestroyView, so callbacks only reach a live view.
 */
package com.valtelin.birdcampus.ui.question.index.inviteanswer;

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

import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.adapter.InviteQuestionAnswerAdapter;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/**
 * 邀你回答,是一个带分页的列表
 */

public class InviteAnswerFragment extends BaseLazyFragment implements InviteAnswerContract.View {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;
    private InviteQuestionAnswerAdapter mAdapter;
    private InviteAnswerContract.Presenter mPresenter;

    /**
     * Sent with every request; also the threshold below which a fresh refresh immediately asks for
     * the next page.
     */
    private int PAGE_SIZE = 30;//每页限制的数量
    /**
     * Index of the next page to request; refresh always fetches page 0, so a successful refresh
     * sets this to 1.
     */
    private int index = 0;//分页下标
    private MultiStateHelper multiStateHelper;

    public static InviteAnswerFragment newInstance() {
        return new InviteAnswerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (multiStateHelper == null)
            multiStateHelper = new MultiStateHelper();
        // The presenter's constructor calls setPresenter(this), which fills mPresenter, so the new
        // instance needs no assignment here.
        if (mPresenter == null) new InviteAnswerPresenter(this);
        mAdapter = new InviteQuestionAnswerAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_answer, container, false);
        unbinder = ButterKnife.bind(this, view);
        multiStateHelper.setMultiStateView(multiStateView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relinks the presenter, whose view reference onDestroyView cleared, before any listener
        // below can start a request.
        mPresenter.attach(this);
        multiStateHelper.setMultiStateView(multiStateView);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 0 by way of the presenter.
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        listView.setNestedScrollingEnabled(true);
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Question question = mAdapter.getItem(position);
                JumpActivityUtils.jumpToQuestionScan(InviteAnswerFragment.this, question.getGuid());
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, the list reloads from page 0 under a progress
        // state, replacing whatever was shown.
        if (isVisible) {
            multiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(InviteAnswerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Question> list) {
        index = 1;//refresh之后加载的是第二页(索引为1)//重置刷新下标
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        // Clears the list's paging state before the new first page is shown, so load-more can run
        // again after an earlier finish.
        listView.resetLoadMore();
        mAdapter.refresh(list);
        if (mAdapter.isEmpty()) {
            multiStateHelper.showEmpty("没有可回答的问题", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            multiStateHelper.showContent();
            //设置可以加载更多项
            if (mAdapter.getCount() < PAGE_SIZE) {//数量不多（还没达到下一页的临界点）,直接调用加载更多
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String msg) {

        refreshLayout.setRefreshing(false);
        // With nothing on screen, the error replaces the list and offers a retry that shows
        // progress and refreshes again; otherwise the existing items stay and the message is only
        // toasted.
        if (mAdapter.isEmpty()) {
            multiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            multiStateHelper.showContent();
            showToast(msg);
        }
    }

    @Override
    public void loadMoreSucceed(List<Question> list) {
        // Advanced before the empty check, so an empty page still moves the cursor; the list is
        // then marked finished through loadFinish.
        index++;
        mAdapter.loadMoreQuestions(list);

        if (list == null || list.isEmpty()) {
            listView.loadFinish(getString(R.string.load_finish));
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        listView.loadError(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference and cancels its task before the views are
        // released, so callbacks that arrive late skip the unbound views.
        mPresenter.onDestroy();
        unbinder.unbind();
    }
}
