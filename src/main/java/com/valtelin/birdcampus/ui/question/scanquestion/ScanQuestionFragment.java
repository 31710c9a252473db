/*
 * Shows one question and its answers: a header view for the question, a paged list of answers,
 * pull-to-refresh and follow/unfollow. onViewCreated wires up the views and asks the presenter for
 * the question. The presenter reports back through the View callbacks, such as getQuestionSucceed,
 * refreshSucceed and loadAnswersSucceed, each with a failure counterpart. Between onViewCreated
 * and onDestroyView the fragment is registered on EventBus, so like and comment changes made on
 * other screens update the adapter in place. When the view is destroyed, the question's follow
 * state is posted back.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.AnswerCommentEvent;
import com.valtelin.birdcampus.model.busevent.PriseEvent;
import com.valtelin.birdcampus.model.busevent.QuestionFollowEvent;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.headview.HeadViewHelper;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanQuestionFragment extends BaseLoginFragment implements
        ScanQuestionContract.View {
    //每页多少数据
    public static final int PAGE_SIZE = 30;

    /**
     * The page number passed to loadMoreAnswer. It is set to 0 when the question loads, to 1 after
     * refreshSucceed, and goes up by one on each load-more success. For example, a refresh
     * followed by two successful loads leaves it at 3.
     */
    private int pageIndex = 0;

    private AnswerAdapter mAdapter;
    private ScanQuestionContract.Presenter mPresenter;

    @BindView(R.id.pagingList)
    PagingListView pagingList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    //多状态辅助
    private MultiStateHelper mMultiStateHelper;
    private HeadViewHelper mHeadViewHelper;
    private String questionId;
    //当前问题
    private Question mQuestion;

    /**
     * The id travels in the arguments bundle and is read back in onViewCreated. Without arguments
     * questionId stays null.
     */
    public static ScanQuestionFragment newInstance(String questionId) {
        ScanQuestionFragment scanQuestionFragment = new ScanQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("questionId", questionId);
        scanQuestionFragment.setArguments(bundle);
        return scanQuestionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The created object is not kept here. mPresenter is assigned only through setPresenter,
        // and every later presenter call depends on that.
        new ScanQuestionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        //noinspection ConstantConditions
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime and is matched by unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        if (getArguments() != null) {
            questionId = getArguments().getString("questionId");
        }

        mMultiStateHelper = new MultiStateHelper(multiStateView);

        //adapter
        mAdapter = new AnswerAdapter(getContext());
        pagingList.setAdapter(mAdapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole question, not just the answer list.
                mPresenter.getQuestion(questionId, PAGE_SIZE);
            }
        });

        mHeadViewHelper = new HeadViewHelper(getActivity());
        // The header takes list position 0, which shifts every answer down by one. onItemClick
        // corrects for this.
        pagingList.addHeaderView(mHeadViewHelper.getHeadView());
        mHeadViewHelper.setOnOperaListener(new HeadViewHelper.OnOperaListener() {
            @Override
            public void follow(String qId) {
                mPresenter.followQuestion(qId);
            }

            @Override
            public void unFollow(String qId) {
                mPresenter.unFollowQuestion(qId);
            }
        });

        pagingList.setFooterDividersEnabled(false);
        pagingList.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreAnswer(questionId, pageIndex, PAGE_SIZE);
            }
        });

        //listview是否填充满整个屏幕：关闭
        pagingList.setCheckFillScreen(false);
        pagingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the question header; rows past the answers are not answers
                if (position < 1 || position > mAdapter.getCount()) {
                    return;
                }
                //noinspection ConstantConditions
                Answer answer = mAdapter.getItem(position - 1);
                ScanAnswerActivity.quickStart(getActivity(), answer.getGuid());
            }
        });

        // The progress state stays until getQuestionSucceed shows the content or
        // getQuestionFailure shows the error state.
        mMultiStateHelper.showProgress();
        mPresenter.getQuestion(questionId, PAGE_SIZE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void priseChange(PriseEvent priseEvent) {
        // Runs on the main thread because the adapter calls notifyDataSetChanged.
        mAdapter.changePriseEvent(priseEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentNumChange(AnswerCommentEvent event) {
        mAdapter.changeCommentNumEvent(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

        // The follow state is posted only when a question was loaded. Any subscriber then receives
        // the final state, including changes made by follow or unfollow on this screen.
        if (mQuestion != null) {
            EventBus.getDefault().post(new QuestionFollowEvent(questionId, mQuestion.isIsFollow()));
        }
    }

    @OnClick(R.id.btn_answer)
    public void onViewAnswerClicked() {
        JumpActivityUtils.jumpToAnswer(this, mQuestion);
    }

    @Override
    public void setPresenter(ScanQuestionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        //在跳转到登陆页面之前。先将dialog隐藏了
        hideProgressDialog();
        // The progress dialog is hidden before leaving for the login screen.
        super.navigationToLogin();
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
    }

    @Override
    public void getQuestionSucceed(Question question) {
        // Loading the question restarts paging from 0. The answer pages are then delivered through
        // refreshSucceed.
        pageIndex = 0;

        refreshLayout.setRefreshing(false);
        mMultiStateHelper.showContent();

        mQuestion = question;
        toolbar.setTitle(question.getTitle());

        mHeadViewHelper.setQuestion(question);
    }

    @Override
    public void getQuestionFailure(String message) {
        refreshLayout.setRefreshing(false);

        // The error screen replaces the content only when no question has been shown yet. If a
        // refresh fails after a successful load, the old content stays and only the spinner stops.
        // Retry shows the progress state again and repeats the same request.
        if (mQuestion == null) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.getQuestion(questionId, PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void followSucceed() {
        mHeadViewHelper.setFollow();
        hideProgressDialog();
        showToast("关注成功");
        // The model flag is kept in step so that onDestroyView posts the correct follow state.
        mQuestion.setIsFollow(true);
    }

    @Override
    public void followFailure(String message) {
        // On failure the header is set back to unfollowed and mQuestion is left unchanged.
        mHeadViewHelper.setUnFollow();
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void unFollowSucceed() {
        mHeadViewHelper.setUnFollow();
        hideProgressDialog();
        showToast("已取消关注");
        mQuestion.setIsFollow(false);
    }

    @Override
    public void unFollowFailure(String message) {
        mHeadViewHelper.setFollow();
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void refreshSucceed(List<Answer> answers) {
        // The first page is now loaded, so the next load-more asks for page 1.
        pageIndex = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(answers);
        pagingList.resetLoadMore();

        // An empty result ends paging with the empty message. A short first page triggers another
        // load right away, for example 12 answers against PAGE_SIZE 30.
        if (mAdapter.isEmpty()) {
            pagingList.loadFinish(getString(R.string.load_answer_empty));
        } else if (mAdapter.getCount() < PAGE_SIZE) {
            pagingList.executeMoreTask();
        }
    }

    @Override
    public void refreshFailure(String message) {
        //空的状态才处理
        if (mAdapter.isEmpty()) {
            pagingList.loadError(message);
        }
    }

    @Override
    public void loadAnswersSucceed(List<Answer> answers) {
        // pageIndex is increased even for an empty batch. A null or empty batch ends paging with
        // the finish message.
        pageIndex++;
        mAdapter.addAnswers(answers);
        if (answers != null && !answers.isEmpty()) {
            //继续加载
            pagingList.loadSucceed();
        } else {
            pagingList.loadFinish(getString(R.string.load_scan_question));
        }
    }

    @Override
    public void loadAnswersFailure(String message) {
        // Shown as an error in the list's load-more footer.
        pagingList.loadError(message);
    }
}
