/*
 * Shows a paged, pull-to-refresh list of questions to answer and acts as the view side of
 * InviteAnswerContract. A refresh asks the presenter for page 0; on success it replaces the
 * adapter contents and sets index to 1. Each load-more asks for page index and advances it on
 * success. The adapter and presenter live as long as the fragment while the views are rebound each
 * time, so onViewCreated reattaches the presenter and fetches only when the adapter is empty.
 * MultiStateHelper switches between progress, content, empty and error states.
 */
package com.valtelin.birdcampus.ui.question.inviteanswer;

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
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.adapter.InviteQuestionAnswerAdapter;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class InviteAnswerFragment extends BaseFragment implements InviteAnswerContract.View {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;
    private InviteAnswerContract.Presenter mPresenter;
    /**
     * Number of questions requested per page, used by both refresh and load-more.
     */
    private int PAGE_SIZE = 30;
    private MultiStateHelper multiStateHelper;
    /**
     * Next page number for load-more. Refresh covers page 0, so after it succeeds this is 1, and
     * each successful load-more adds one: 1, then 2, then 3.
     */
    private int index = 0;
    private InviteQuestionAnswerAdapter mAdapter;

    public static InviteAnswerFragment newInstance(){
        return new InviteAnswerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (multiStateHelper == null) {
            multiStateHelper = new MultiStateHelper();
        }
        if(mPresenter == null){
            mPresenter = new InviteAnswerPresenter(this);
        }

        // Created in every onCreate but kept across view recreation, so a rebuilt view can show
        // the list that was already loaded.
        mAdapter = new InviteQuestionAnswerAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_answer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any refresh below. onDestroyView called onDestroy, which cleared the
        // presenter's view, so without reattaching, the presenter's null check would drop every
        // result.
        mPresenter.attach(this);
        multiStateHelper.setMultiStateView(multiStateView);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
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
                // position indexes the adapter directly; the question's guid is passed to the
                // question screen.
                Question question = mAdapter.getItem(position);
                JumpActivityUtils.jumpToQuestionScan(InviteAnswerFragment.this, question.getGuid());
            }
        });

        // An empty adapter means nothing is loaded yet, so show a spinner and fetch. Otherwise
        // keep the list held from before the view was rebuilt.
        if(mAdapter.isEmpty()){
            multiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }else {
            multiStateHelper.showContent();
        }

    }

    @Override
    public void setPresenter(InviteAnswerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Question> questions) {
        index = 1;
        refreshLayout.setRefreshing(false);
        // Clears the list's load-more state before the new first page replaces the contents.
        listView.resetLoadMore();
        mAdapter.refresh(questions);
        if(mAdapter.isEmpty()){
            multiStateHelper.showEmpty("没有可回答的问题",  new SwipeRefreshLayout.OnRefreshListener(){
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }else{
            multiStateHelper.showContent();
            // A first page shorter than PAGE_SIZE, for example 12 of 30, starts a load-more at
            // once instead of waiting for the user to scroll.
            if(mAdapter.getCount() < PAGE_SIZE) listView.executeMoreTask();
        }

    }

    @Override
    public void refreshFailure(String errMsg) {
        refreshLayout.setRefreshing(false);
        // Only an empty list switches to the full-screen error with a retry. If older items are
        // showing, they stay and the error appears as a toast.
        if(mAdapter.isEmpty()){
            multiStateHelper.showErrorState(errMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }else{
            showToast(errMsg);
        }
    }

    @Override
    public void loadMoreSucceed(List<Question> questions) {
        // Advances even when the page comes back empty; that empty case ends paging with the
        // finish message.
        index ++;
        mAdapter.loadMoreQuestions(questions);
        if(questions == null || questions.isEmpty()){
            listView.loadFinish(getString(R.string.load_finish));
        }else{
            listView.loadSucceed();
        }

    }

    @Override
    public void loadMoreFailure(String errMsg) {
        listView.loadError(errMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view and cancels its task, so late responses don't reach views
        // that are being unbound.
        mPresenter.onDestroy();
        unbinder.unbind();
    }
}
