/*
 * Shows the user's followed subjects in a paged list with swipe-to-refresh, hands every fetch to
 * the presenter and redraws when its callbacks arrive. The presenter must be attached through
 * setPresenter before the view is created, because onViewCreated may call refresh straight away.
 * The field index holds the next page to request: a successful refresh sets it to 1 and each
 * non-empty page moves it on by one. Tapping a row opens SubjectScanActivity, and its result can
 * drop that row when the subject is no longer followed.
 */
package com.valtelin.birdcampus.ui.question.subjectattentions;

import android.app.Activity;
import android.content.Intent;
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

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.question.adapter.SubjectAdapter;
import com.valtelin.birdcampus.ui.question.subjectscan.SubjectScanActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户关注的话题
 */
public class SubjectAttentionsFragment extends BaseLoginFragment
        implements SubjectAttentionsContract.View {

    /**
     * Ties onActivityResult to the SubjectScanActivity launched by a row tap.
     */
    private static final int REQUEST_CODE = 532;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;

    private MultiStateHelper mMultiStateHelper;
    private SubjectAttentionsContract.Presenter mPresenter;
    private SubjectAdapter mAdapter;
    /**
     * Next page passed to loadMore. Page 0 is fetched only by refresh, so after a refresh this is
     * 1 and then grows by one per non-empty page, for example 1, 2, 3 with up to 30 rows each.
     */
    private int index = 0;
    /**
     * Rows per request, and also the count below which a first page counts as short in
     * refreshSucceed.
     */
    private final int PAGE_SIZE = 30;

    public SubjectAttentionsFragment() {
        // Required empty public constructor
    }

    public static SubjectAttentionsFragment newInstance() {
        return new SubjectAttentionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helper and adapter are built here and not in onCreateView, so they and the adapter's
        // rows outlive a destroyed and re-created view. onViewCreated relies on that to skip the
        // reload.
        if (mMultiStateHelper == null)
            mMultiStateHelper = new MultiStateHelper();
        if (mAdapter == null)
            mAdapter = new SubjectAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_collects, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper needs its view before the showProgress or showContent calls at the end of
        // this method.
        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always asks for the first page again.
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads index at request time, so the page requested is whatever refreshSucceed
                // and loadMoreSucceed last left it at.
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Subject subModel = mAdapter.getItem(position);
                // The row's guid identifies the subject, and the outcome comes back to
                // onActivityResult under REQUEST_CODE.
                SubjectScanActivity.quickStart(SubjectAttentionsFragment.this, subModel.getGuid(), REQUEST_CODE);
            }
        });
        // An empty adapter means first display or every row removed, so show the spinner and
        // fetch. A re-created view over a filled adapter just shows the kept rows.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter's onDestroy drops its view reference and cancels both tasks, so no late
        // callback touches the views unbound just above.
        mPresenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scan screen counts. The attention extra defaults to
        // true, so a result without it keeps the row.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String label = data.getStringExtra(SubjectScanActivity.QUERY_SUBJECT_LABEL);
            boolean attention = data.getBooleanExtra(SubjectScanActivity.SUBJECT_ATTENTION_RESULT, true);
            if (!attention) {
                // The returned label is the key for removal. Once the last row is gone, a refresh
                // with the spinner asks the server again instead of leaving the list empty.
                mAdapter.remove(label);
                if (mAdapter.isEmpty()) {
                    refreshLayout.setRefreshing(true);
                    mPresenter.refresh(PAGE_SIZE);
                }
            }
        }
    }

    @Override
    public void setPresenter(SubjectAttentionsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        // Runs when no user id is stored or a request needs login. It stops both progress
        // indicators and shows the login prompt only when there is nothing to display.
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showLoginState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The qualified super call reaches the base fragment's own login navigation
                    // and not this override, which would only redraw the prompt.
                    SubjectAttentionsFragment.super.navigationToLogin();
                }
            });
        }
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // After login, reload only when nothing is on screen, by the same rule as onViewCreated.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void refreshSucceed(List<Subject> list) {
        // Refresh always fetches page 0, so the next load-more starts at page 1 whatever index
        // held before.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        // Reset after the rows are replaced, so the list's load-more state starts over with the
        // new data.
        listView.resetLoadMore();
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有关注的话题", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A short first page, for example 12 rows against 30, makes the list run its load-more
            // task at once.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // With rows on screen, a failed refresh only stops the spinner and keeps the old rows. The
        // error state with its retry click appears only over an empty list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Subject> list) {
        mAdapter.loadMore(list);
        // A null or empty page means there is nothing further, so the footer shows the finished
        // message and index stays where it is.
        if (list == null || list.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            // advance to the next page for the following load
            index++;
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // index is not advanced, so a retry asks for the same page.
        listView.loadError(message);
    }

    @Override
    public void deleteSucceed(String subjectId) {
        hideProgressDialog();
        // Rows are removed here by subject id, while onActivityResult removes by the returned
        // label.
        mAdapter.remove(subjectId);
        if (mAdapter.isEmpty()) {
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void deleteFailure(String message) {
        // The rows stay as they were; only the dialog closes and the message is toasted.
        hideProgressDialog();
        showToast(message);
    }
}
