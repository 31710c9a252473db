/*
 * Shows the user's collected answers in pages of PAGE_SIZE, with pull-to-refresh, load-more, and
 * full-screen progress, empty, error and login states through MultiStateHelper. The presenter
 * built in onCreate registers itself via setPresenter. The activity keeps pageIndex, passes it
 * into loadMore, and updates it in refreshSucceed and loadMoreSucceed. Tapping a row opens the
 * answer and tapping a child view opens its question, both with REQUEST_CODE. onActivityResult
 * then removes the row locally if the answer came back as no longer collected.
 */
package com.valtelin.birdcampus.ui.question.answercollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.question.adapter.AnswerAdapter2;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class AnswerCollectActivity extends BaseLoginActivity implements AnswerCollectContract.View {

    /**
     * Shared by the answer and question screens; onActivityResult handles results only for this
     * code.
     */
    public static final int REQUEST_CODE = 874;
    private static final int PAGE_SIZE = 30;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AnswerCollectContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private AnswerAdapter2 mAdapter;
    /**
     * Next page to request. It is 0 before any refresh, set to 1 after a refresh (which loads page
     * 0), and incremented after each successful load-more.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_collected);
        ButterKnife.bind(this);
        // The constructor calls setPresenter, so mPresenter is assigned here; this must stay ahead
        // of every mPresenter use below.
        new AnswerCollectPresenter(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerCollectActivity.this.finish();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color,
                R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        mAdapter = new AnswerAdapter2();
        mAdapter.setShowCollectedTime(true);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current pageIndex; after one refresh and one successful load-more this
                // asks for page 2.
                mPresenter.loadMore(pageIndex, PAGE_SIZE);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnswerItem item = mAdapter.getItem(position);
                ScanAnswerActivity.quickStart(AnswerCollectActivity.this, item.getGuid(), REQUEST_CODE);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                AnswerItem item = mAdapter.getItem(position);
                // A child-view click opens the question by the item's qid, not the answer.
                ScanQuestionActivity.quickJump(AnswerCollectActivity.this, item.getQid(), REQUEST_CODE);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The adapter's empty view covers an empty list inside the content; the full-screen empty
        // state comes from MultiStateHelper in refreshSucceed.
        mAdapter.setEmptyView(R.layout.layout_empty);

        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // The progress state stays until refreshSucceed, refreshFailure or navigationToLogin
        // replaces it.
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its view reference and cancel pending requests.
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before data is read, so other results and cancelled screens are
        // ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String answerId = data.getStringExtra("answerId");
            // A missing extra defaults to true, so a row is removed only when the result
            // explicitly says false.
            boolean isCollected = data.getBooleanExtra("collection_result", true);
            if (!isCollected) {
                AnswerItem answerItem = null;
                List<AnswerItem> items = mAdapter.getData();
                // The loop scans every item; if two share the guid, the last match is removed.
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(answerId, items.get(i).getGuid())) {
                        answerItem = items.get(i);
                    }
                }
                if (answerItem != null) {
                    // Reuses cancelSucceed to drop the row locally, with no network call.
                    cancelSucceed(answerItem);
                }
            }
        }
    }

    /********************************** implements of view *****************************************/
    @Override
    public void setPresenter(AnswerCollectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // Reloads only when nothing is on screen; an existing list is simply shown again.
        if (mAdapter.getData().isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        // The login button calls the base class's navigationToLogin, because this class overrides
        // that method to show the login state.
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerCollectActivity.super.navigationToLogin();
            }
        });
    }

    @Override
    public void refreshSucceed(List<AnswerItem> items) {
        // A refresh loads page 0, so the next load-more must ask for page 1.
        pageIndex = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.setNewData(items);
        // Checks the adapter's data after setNewData, so a null or empty result both lead to the
        // empty state, whose retry refreshes again.
        if (mAdapter.getData().isEmpty()) {
            mMultiStateHelper.showEmpty("没有答案收藏", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // The full error page with retry appears only when nothing is listed; otherwise a toast
        // keeps the current list visible.
        if (mAdapter.getData().isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void loadMoreSucceed(List<AnswerItem> items) {
        // pageIndex advances even for an empty page; loadMoreEnd then marks the end of data.
        pageIndex++;
        mAdapter.addData(items);
        if (items == null || items.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // The message is not shown; the adapter switches to its load-fail footer.
        mAdapter.loadMoreFail();
    }

    @Override
    public void cancelSucceed(AnswerItem answerItem) {
        hideProgressDialog();
        // Finds the row by equals, removes it from the backing list, then notifies so only that
        // row is animated out.
        int index = mAdapter.getData().indexOf(answerItem);
        mAdapter.getData().remove(index);
        mAdapter.notifyItemRemoved(index);
    }

    @Override
    public void cancelFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }
}
