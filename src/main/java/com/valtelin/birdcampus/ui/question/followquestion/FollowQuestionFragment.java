/*
 * Shows the signed-in user's followed questions in a paging list with pull-to-refresh and
 * placeholder states for progress, empty, error and login. Refresh fetches page 0 through
 * FollowQuestionPrsenter, load-more fetches the page held in index, and the presenter calls back
 * into the refresh, load-more and unfollow methods here. The presenter is created in onCreate,
 * detached in onDestroyView and reattached in onViewCreated. A tapped row opens
 * ScanQuestionActivity, and its result removes a question the user stopped following.
 */
package com.valtelin.birdcampus.ui.question.followquestion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.adapter.QuestionAdapter;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class FollowQuestionFragment extends BaseLoginFragment implements FollowQuestionContract.View {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.listView)
    PagingListView listView;

    /**
     * Items requested per page; also the threshold below which a refresh result triggers another
     * load.
     */
    public final int PAGE_SIZE = 20;

    Unbinder unbinder;

    /**
     * Next page number for load-more: refreshSucceed sets it to 1 because refresh fetched page 0,
     * and each successful load-more increments it.
     */
    private int index = 0;

    private MultiStateHelper mMultiStateHelper;

    private FollowQuestionContract.Presenter mPrsenter;

    private QuestionAdapter mAdapter;

    /**
     * Request code passed to ScanQuestionActivity and matched in onActivityResult.
     */
    private int REQUEST_CODE = 124;

    public FollowQuestionFragment() {
    }

    public static FollowQuestionFragment newInstance() {
        return new FollowQuestionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null == mMultiStateHelper) {
            mMultiStateHelper = new MultiStateHelper();
        }

        if (null == mPrsenter) {
            mPrsenter = new FollowQuestionPrsenter(this);
        }

        // The adapter is rebuilt on each onCreate, so init finds it empty and loads from the
        // network.
        mAdapter = new QuestionAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_question, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reattaches this view because onDestroyView nulls it in the presenter; without this,
        // callbacks after the view is recreated would be dropped.
        mPrsenter.attach(this);

        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPrsenter.refresh(PAGE_SIZE);
            }
        });

        listView.setNestedScrollingEnabled(true);
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page held in index; index only advances in loadMoreSucceed, so a
                // failed load asks for the same page again.
                mPrsenter.loadMore(index, PAGE_SIZE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                ScanQuestionActivity.quickStartForResult(FollowQuestionFragment.this, mAdapter.getItem(position).getGuid(), REQUEST_CODE);
            }
        });

        // No stored user id means no login: the login placeholder replaces loading, and
        // loginSucceed runs init afterwards.
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {

            mMultiStateHelper.showLoginState(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowQuestionFragment.super.navigationToLogin();
                }
            });

        } else {
            init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Detaches the view from the presenter and cancels its list request once the bound views
        // are released.
        mPrsenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles results carrying either this request code or -1, and only when result data came
        // back.
        if ((requestCode == -1 || requestCode == REQUEST_CODE) && data != null) {
            String qid = data.getStringExtra("questionId");
            // A missing attention_result counts as still followed, so the question stays in the
            // list.
            boolean isFollow = data.getBooleanExtra("attention_result", true);

            if (!isFollow) {
                mAdapter.removeQuestion(qid);
                // If that removal emptied the list, the spinner is shown and page 0 is fetched
                // again.
                if (mAdapter.isEmpty()) {
                    refreshLayout.setRefreshing(true);
                    mPrsenter.refresh(PAGE_SIZE);
                }
            }
        }
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        init();
    }

    /**
     * Loads the first page behind a progress state only when the adapter holds nothing; otherwise
     * it just reveals the existing rows.
     */
    private void init() {
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPrsenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void setPresenter(FollowQuestionContract.Presenter presenter) {
        mPrsenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        refreshLayout.setRefreshing(false);

        mMultiStateHelper.showLoginState(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowQuestionFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    public void refreshSucceed(List<Question> questions) {
        // Refresh fetched page 0, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mAdapter.refresh(questions);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("你还没有关注任何问题", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPrsenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A short first page, for example 12 items with PAGE_SIZE 20, calls executeMoreTask on
            // the list at once.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // With rows already shown, a failure only stops the spinner; the error placeholder with a
        // retry click appears only when the list is empty.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    mMultiStateHelper.showProgress();
                    mPrsenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Question> questions) {
        index++;
        mAdapter.loadMore(questions);
        // An empty or null page marks loading as finished in the list footer.
        if (null == questions || questions.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        listView.loadError(msg);
    }

    @Override
    public void unFollowSucceed(String qid) {
        hideProgressDialog();
        mAdapter.removeQuestion(qid);
        // Removing the last row switches to the empty placeholder, here without a refresh hook.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("你还没有关注任何问题");
        }
    }

    @Override
    public void unFollowFailure(String qid, String msg) {
        hideProgressDialog();
        showToast(msg);
    }
}
