/*
 * Shows one question and its answers, implementing the contract's View side. At creation it builds
 * a ScanQuestionPresenter, which binds itself back through setPresenter. onViewCreated builds the
 * header, the paged answer list and the refresh handling, then asks for the question together with
 * the first answer page. Results come back through the callbacks below and update mQuestion,
 * pageIndex and the header. The follow flag in mQuestion is returned as the activity result when
 * the screen is left. Bus events for likes and comment counts are registered while the view
 * exists.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.AnswerCommentEvent;
import com.valtelin.birdcampus.model.busevent.PriseEvent;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.QuestionShare;
import com.valtelin.birdcampus.ui.adapter.AnswerItemAdapter;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.question.answer.AnswerActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.headview.HeadViewHelper;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanQuestionFragment2 extends BaseLoginFragment implements ScanQuestionContract
        .View, BaseActivity.OnBackPressed{

    /**
     * Number of answers requested by both the first load and every later page.
     */
    public static final int PAGE_SIZE = 30;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Stays null until the first successful load. The back result, the share action and the follow
     * callbacks all read it.
     */
    private Question mQuestion;
    private HeadViewHelper mHeadViewHelper;
    private AnswerItemAdapter mAdapter;

    @BindView(R.id.listView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private ScanQuestionContract.Presenter mPresenter;

    private MultiStateHelper mMultiStateHelper;
    private String questionId;
    /**
     * Set to 0 when the question loads and to 1 once the first answer page is shown, then raised
     * by one for each extra page. It is sent as the page to fetch next.
     */
    private int pageIndex = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ShareBoxDialog mShareBoxDialog;

    public static ScanQuestionFragment2 newInstance(String id) {
        ScanQuestionFragment2 fragment2 = new ScanQuestionFragment2();
        Bundle bundle = new Bundle();
        // Must match the key that onViewCreated reads back.
        bundle.putString("questionId", id);
        fragment2.setArguments(bundle);
        return fragment2;
    }

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Construction calls setPresenter, so mPresenter is set before onViewCreated uses it.
        new ScanQuestionPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scan_question2, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        // Making the toolbar the action bar, together with setHasOptionsMenu, is what shows the
        // share menu and routes its clicks here.
        appCompatActivity.setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with unregister in onDestroyView, so events arrive only while the views exist.
        EventBus.getDefault().register(this);
        /**
         * 退出
         */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish(), or the caller never receives the follow
                // state.
                onBackPress();
                getActivity().finish();
            }
        });

        if (getArguments() != null) {
            questionId = getArguments().getString("questionId");
        }

        mMultiStateHelper = new MultiStateHelper(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the combined load, which reloads the question and resets
                // paging to the first page.
                mPresenter.getQuestion(questionId, PAGE_SIZE);
            }
        });


        mHeadViewHelper = new HeadViewHelper(getActivity());

        /**
         * 关注 -- 取消关注 操作
         */
        mHeadViewHelper.setOnOperaListener(new HeadViewHelper.OnOperaListener() {
            @Override
            public void follow(String questionId) {
                mPresenter.followQuestion(questionId);
            }

            @Override
            public void unFollow(String questionId) {
                mPresenter.unFollowQuestion(questionId);
            }
        });


        //data
        mAdapter = new AnswerItemAdapter();
        // The header shows the question details and the follow control, and it sits above the
        // answer rows.
        mAdapter.addHeaderView(mHeadViewHelper.getHeadView());
        mAdapter.setLoadMoreView(new MyLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page numbered pageIndex. After a refresh that is 1, the page right
                // after the first one.
                mPresenter.loadMoreAnswer(questionId, pageIndex, PAGE_SIZE);
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_scan_question_answer));
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Answer answer = mAdapter.getItem(position);
                // Opens the tapped answer by its guid.
                ScanAnswerActivity.quickStart(getActivity(), answer.getGuid());
            }
        });


        /**
         * 进入问题详情
         */
        mMultiStateHelper.showProgress();
        mPresenter.getQuestion(questionId, PAGE_SIZE);
    }


    /**
     * 退出问题详情界面
     */
    @Override
    public void onBackPress() {
        // With no question loaded the caller gets RESULT_CANCELED. Otherwise it gets RESULT_OK
        // with the question guid and its current follow flag.
        if (mQuestion == null) {
            getActivity().setResult(BaseActivity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("questionId", mQuestion.getGuid());
            intent.putExtra(ScanQuestionActivity.QUESTION_ATTENTION_RESULT, mQuestion.isFollow());
            getActivity().setResult(BaseActivity.RESULT_OK, intent);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            showShareDialog();
        }
        // The share item is handled here, and the click is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs on the main thread because it changes adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void priseChange(PriseEvent event) {
        mAdapter.changePriseEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentNumChange(AnswerCommentEvent answerCommentEvent) {
        // Passes comment-count changes from other screens on to the adapter.
        mAdapter.changeCommentNumEvent(answerCommentEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter drops its view reference and cancels its tasks, so late network results no
        // longer reach views that are about to be unbound.
        mPresenter.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(ScanQuestionContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 重写登入弹出框
     *
     */
    @Override
    public void navigationToLogin() {
        // Hides the progress dialog that followQuestion shows before its sign-in check, then shows
        // the login prompt.
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
    }

    @OnClick(R.id.btn_answer)
    public void onViewAnswerClicked() {
        AnswerActivity.quickStart(getActivity(), mQuestion);
    }

    /************************************************************************** Implements*/

    @Override
    public void getQuestionSucceed(Question question) {
        // The presenter calls this before refreshSucceed, so pageIndex goes from 0 to 1 within one
        // response.
        pageIndex = 0;
        refreshLayout.setRefreshing(false);
        mMultiStateHelper.showContent();
        this.mQuestion = question;
        // The toolbar title comes from the loaded question.
        toolbar.setTitle(mQuestion.getTitle());
        mHeadViewHelper.setQuestion(mQuestion);
    }

    @Override
    public void getQuestionFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // The full error state appears only when nothing has loaded yet. A failed pull-refresh
        // leaves the existing content in place.
        if (mQuestion == null) {
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    // The retry button shows progress again and repeats the combined load.
                    mPresenter.getQuestion(questionId, PAGE_SIZE);
                }
            });
        }
    }

    /* *************************** 关注 ****/
    @Override
    public void followSucceed() {
        // Besides the header, the flag in mQuestion changes too, because onBackPress reports that
        // flag to the caller.
        mHeadViewHelper.setFollow();
        hideProgressDialog();
        showToast("关注成功");
        mQuestion.setIsFollow(true);
    }

    @Override
    public void followFailure(String msg) {
        // Puts the header back to the unfollowed state; mQuestion is left unchanged.
        mHeadViewHelper.setUnFollow();
        hideProgressDialog();
        showToast(msg);
    }

    /* *************************** 取消关注 ****/
    @Override
    public void unFollowSucceed() {
        mHeadViewHelper.setUnFollow();
        hideProgressDialog();
        showToast("已取消关注");
        // Keeps the flag used for the back result in step with the header.
        mQuestion.setIsFollow(false);
    }

    @Override
    public void unFollowFailure(String msg) {
        // Puts the header back to followed after an unfollow attempt fails.
        mHeadViewHelper.setFollow();
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void refreshSucceed(List<Answer> list) {
        // The first page (index 0) is now shown, so the next load-more asks for page 1.
        pageIndex = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        // An empty answer list shows the header's empty placeholder, and any answers hide it
        // again.
        if (mAdapter.getData().isEmpty()) {
            mHeadViewHelper.showEmpey();
        } else{
            mHeadViewHelper.hideEmpty();
        }
    }

    @Override
    public void refreshFailure(String msg) {
        // Only with no answers shown does the footer switch to its failed state; existing answers
        // stay as they are.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadAnswersSucceed(List<Answer> list) {
        // The counter goes up on every success, including an empty page. For example, after a
        // refresh it is 1, a successful load-more brings it to 2, and the next request asks for
        // page 2.
        pageIndex++;
        mAdapter.loadMore(list);

        // A null or empty page ends paging for good; any other page re-arms the footer for the
        // next request.
        if (list == null
                || list.isEmpty()){
            mAdapter.loadMoreEnd();
        } else{
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadAnswersFailure(String msg) {
        // The footer shows the failure and pageIndex is not changed, so the retry asks for the
        // same page.
        mAdapter.loadMoreFail();
    }

    /**
     * *************************** 分享 ******************************
     */

    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay shareWay) {
            // Until the question has loaded, choosing a share target does nothing.
            if (mQuestion != null) {
                QuestionShare questionShare = new QuestionShare(mQuestion);
                shareWay.share(getActivity(), questionShare, new ShareWay.OnShareListener() {
                    @Override
                    public void start() {
                        // The progress dialog covers the share and is closed again in succeed.
                        showProgressDialog("分享中...");
                    }

                    @Override
                    public void succeed() {
                        hideProgressDialog();
                    }
                });
            }
        }
    };

    /**
     * 显示分享
     */
    private void showShareDialog() {
        // The dialog is built on first use and then reused, and each show gets the same listener.
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(getActivity());
        }
        mShareBoxDialog.show(listener);
    }
}
