/*
 * Shows one answer with its question and a paged list of comments, and lets the user like,
 * favorite and comment on it. Three header views (question, answer content, comment divider) sit
 * above the comment rows of a PagingListView, and every presenter call uses the answer id from the
 * arguments. Requests go to the presenter and results come back through the
 * ScanAnswerContract.View callbacks; likes are applied to the checkbox at once and rolled back on
 * failure. Like and comment counts are posted on EventBus.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.AnswerCommentEvent;
import com.valtelin.birdcampus.model.busevent.PriseEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.AnswerComment;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.scananswer.headview.AnswerContentHeadView;
import com.valtelin.birdcampus.ui.question.scananswer.headview.CommentDividerHeadView;
import com.valtelin.birdcampus.ui.question.scananswer.headview.QuestionHeadView;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ScanAnswerFragment extends BaseLoginFragment implements ScanAnswerContract.View {
    /**
     * Sent with the answer and comment requests; also the threshold under which getCommentSucceed
     * asks the list for more.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.cb_prise)
    CheckBox cbPrise;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_input_message)
    EditText etInputMessage;
    @BindView(R.id.tv_edit_comment)
    TextView tvEditComment;
    @BindView(R.id.layout_input_comment)
    FrameLayout layoutInputComment;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 评论Adapter
     */
    private AnswerCommentAdapter mCommentAdapter;

    /**
     * 问题HeadView
     */
    private QuestionHeadView mQuestionHeadView;

    /**
     * 回答HeadView
     */
    private AnswerContentHeadView mAnswerContentHeadView;

    /**
     * 回答评论分割线HeadView
     */
    private CommentDividerHeadView mDividerHeadView;

    /**
     * 评论分页索引
     */
    private int index = 0;

    /**
     * Set from the loaded answer in getAnswerSucceed; the question header's answer and jump
     * callbacks read it.
     */
    private Question mQuestion;

    /**
     * 回答的Id
     */
    private String mAnswerId;

    /**
     * Created after the web view client that uses it is registered, which works because that
     * callback reads the field only when a page finishes.
     */
    private MultiStateHelper mMultiStateHelper;

    private ScanAnswerContract.Presenter mPresenter;

    private InputMethodManager mInputMethodManager;

    /**
     * 创建新实例
     */
    public static ScanAnswerFragment newInstance(String answerId) {
        ScanAnswerFragment fragment = new ScanAnswerFragment();
        Bundle bundle = new Bundle();
        // Read back under the same "answerId" key in onViewCreated.
        bundle.putString("answerId", answerId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_answer, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter is not kept here; mPresenter is assigned only in setPresenter, and the
        // calls below rely on that having happened.
        new ScanAnswerPresenter(this);
        if (getArguments() != null) {
            mAnswerId = getArguments().getString("answerId");
        }

        tvTitle.setText("答案浏览");
        // 更新cbPrise状态文字颜色
        ColorStateList stateList = getResources().getColorStateList(R.color.check_text_color_2);
        cbPrise.setTextColor(stateList);

        // 接入头布局
        mAnswerContentHeadView = new AnswerContentHeadView(getActivity(), getActivity().getLayoutInflater(), listView);
        mDividerHeadView = new CommentDividerHeadView(getActivity(), getActivity().getLayoutInflater(), listView);
        mQuestionHeadView = new QuestionHeadView(getActivity(), getActivity().getLayoutInflater(), listView);
        mCommentAdapter = new AnswerCommentAdapter(getActivity());


        listView.setAdapter(mCommentAdapter);
        // Headers are added in this order, so position 0 is the question, 1 the answer content and
        // 2 the divider that opens the comments; getAnswerSucceed and scrollToComments select
        // positions 1 and 2 by this order.
        listView.addHeaderView(mQuestionHeadView.getView(), null, true);
        listView.addHeaderView(mAnswerContentHeadView.getView(), null, true);
        listView.addHeaderView(mDividerHeadView.getView(), null, true);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        mQuestionHeadView.setQuestionListener(new QuestionHeadView.OnQuestionClickListener() {
            @Override
            public void answer() {
                JumpActivityUtils.jumpToAnswer(ScanAnswerFragment.this, mQuestion);
            }

            @Override
            public void jumpToQuestion() {
                JumpActivityUtils.jumpToQuestionScan(ScanAnswerFragment.this, mQuestion.getGuid());
            }

            @Override
            public void delete() {

            }
        });

        // Progress stays on screen until the answer's web page has finished loading; only then is
        // the content shown.
        mAnswerContentHeadView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mMultiStateHelper.showContent();
            }
        });

        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mMultiStateHelper.showProgress();


        //输入评论
        layoutInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the input overlay closes it, hides the keyboard and brings back the
                // normal bottom bar.
                inputCommentDiass();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the field's current text as is, without the length check the keyboard
                // action makes.
                mPresenter.comment(mAnswerId, etInputMessage.getText().toString());
            }
        });
        etInputMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        // The send action only closes the input overlay; it does not post the
                        // comment.
                        inputCommentDiass();
                        break;
                    case EditorInfo.IME_NULL:
                        // An enter key reports IME_NULL for both press and release; only the press posts.
                        if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                            break;
                        }
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            result = true;
                            break;
                        }
                    // An Enter press reaches here by falling through from IME_NULL, so it posts
                    // exactly as the Done action does.
                    case EditorInfo.IME_ACTION_DONE:
                        // An empty field only shows a toast; the event is still reported as
                        // handled.
                        if (etInputMessage.getText().length() > 0) {
                            mInputMethodManager.hideSoftInputFromWindow(etInputMessage.getWindowToken(), 0);
                            mPresenter.comment(mAnswerId, etInputMessage.getText().toString());
                        } else {
                            showToast("还没有输入内容");
                        }
                        result = true;
                        break;
                    default:
                        break;
                }
                return result;
            }
        });


        // 分页加载更多评论
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // index counts successful comment loads and serves as the page index;
                // getCommentSucceed increments it.
                mPresenter.getComments(mAnswerId, index, PAGE_SIZE);
            }
        });
        // 获取数据以及评论
        mMultiStateHelper.showProgress();
        mPresenter.getAnswer(mAnswerId, PAGE_SIZE);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter is destroyed; bound fields are null after this
        // point.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    /**
     * Closes the comment input: hides the keyboard and swaps the overlay back to the normal bottom
     * bar, the reverse of showEditCommentsDialog.
     */
    private void inputCommentDiass() {
        mInputMethodManager.hideSoftInputFromWindow(etInputMessage.getWindowToken(), 0);
        layoutInputComment.setVisibility(View.GONE);
        layoutNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(ScanAnswerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        // Any visible progress dialog is closed before the base class handles the login redirect.
        hideProgressDialog();
        super.navigationToLogin();
    }


    @Override
    public void getAnswerSucceed(Answer answer) {
        mQuestion = answer.getQuestion();
        tvTitle.setText(mQuestion.getTitle());
        mQuestionHeadView.setData(mQuestion);
        mAnswerContentHeadView.setData(answer);

        //稍后滚动到回答内容
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selecting position 1 puts the answer content header at the top, scrolling the
                // question header above it; the call is posted 100 ms later rather than made at
                // once.
                listView.setSelection(1);
            }
        }, 100);


        cbPrise.setChecked(answer.isIsThumbup());
        // The like and comment counts are written as plain integers because prise, restorePrise
        // and commentSucceed parse them back with Integer.valueOf.
        cbPrise.setText(String.valueOf(answer.getThumbCount()));
        tvComment.setText(String.valueOf(answer.getCommentCount()));

        cbCollect.setChecked(answer.isFavorite());
    }

    @Override
    public void getAnswerFailure(String message) {
        // The retry handler resets the list's load-more state and repeats the initial answer
        // request behind the progress state.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                listView.resetLoadMore();
                mPresenter.getAnswer(mAnswerId, PAGE_SIZE);
            }
        });
    }

    @Override
    public void deleteSucceed() {

    }

    @Override
    public void deleteFailure(String message) {

    }

    @Override
    public void getCommentSucceed(List<AnswerComment> commentList) {
        // index advances on every successful response, empty or not.
        index++;
        mCommentAdapter.addComments(commentList);
        // Emptiness is checked after appending, so the divider shows its empty view only when no
        // comment has loaded at all.
        if (mCommentAdapter.isEmpty()) {
            mDividerHeadView.showEmptyView();
        }

        if (commentList != null && !commentList.isEmpty()) {
            listView.loadSucceed();
            // Example: a first page of 5 comments leaves the count at 5, below 20, so
            // executeMoreTask is called on the list.
            if (mCommentAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        } else {
            // 请求到的数据是空的
            listView.loadFinishInVisible();
        }
    }

    @Override
    public void getCommentFailure(String message) {
        hideProgressDialog();
        showToast(message);
        listView.loadError(message);
    }

    @Override
    public void commentSucceed(AnswerComment comment) {
        hideProgressDialog();
        inputCommentDiass();
        etInputMessage.setText("");
        // The posted comment gets the stored user info as author, so its row shows the current
        // user's avatar and nickname.
        comment.setAuthor(UserInfoStoreUtils.getUserInfo(getActivity()));
        // addComment puts it at the top of the comment rows, directly below the divider that
        // scrollToComments then brings into view.
        mCommentAdapter.addComment(comment);
        mDividerHeadView.hideEmptyView();

        // Example: a count of 7 becomes 8, and 8 is also posted in AnswerCommentEvent.
        int num = Integer.valueOf(tvComment.getText().toString());
        tvComment.setText(String.valueOf(++num));

        EventBus.getDefault().post(new AnswerCommentEvent(mAnswerId, num));
        scrollToComments();
    }

    @Override
    public void commentFailure(String message) {
        hideProgressDialog();
        inputCommentDiass();
        showToast(message);
    }

    @Override
    public void collectFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void collectSucceed() {

    }

    @Override
    public void cancelCollectedSucceed() {

    }

    @Override
    public void cancelCollectedFailure(String message) {

    }

    @Override
    public void priseSucceed() {

    }

    @Override
    public void priseFailure(String message) {
        // A failed like is rolled back to unchecked with the count lowered by one.
        restorePrise(false, message);
    }

    @Override
    public void cancelPriseSucceed() {

    }

    @Override
    public void cancelPriseFailure(String message) {
        // A failed unlike is rolled back to checked with the count raised by one.
        restorePrise(true, message);
    }

    /**
     * Puts the like state and count back after a failed request and posts the restored state.
     */
    private void restorePrise(boolean checked, String message) {
        // Example: an unlike lowered the shown count from 6 to 5; cancelPriseFailure passes true
        // and 5 becomes 6 again. On a failed like the count drops, never below 0.
        int num = Integer.valueOf(cbPrise.getText().toString());
        num = checked ? num + 1 : Math.max(num - 1, 0);
        cbPrise.setChecked(checked);
        cbPrise.setText(String.valueOf(num));
        EventBus.getDefault().post(new PriseEvent(mAnswerId, checked, num));
        hideProgressDialog();
        showToast(message);
    }


    private void scrollToComments() {
        //滚动到评论处
        listView.smoothScrollToPositionFromTop(2, 0, 300);
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(2);
            }
        }, 400);
    }


    private void showEditCommentsDialog() {
        // The normal bar goes INVISIBLE rather than GONE, so it keeps its place in the layout
        // while the input overlay is raised over it.
        layoutNormal.setVisibility(View.INVISIBLE);
        layoutInputComment.setVisibility(View.VISIBLE);
        layoutInputComment.bringToFront();

        // The field is focused first since showSoftInput acts on the view that has input focus.
        etInputMessage.setFocusable(true);
        etInputMessage.requestFocus();
        etInputMessage.performClick();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etInputMessage, 0);
    }

    @OnClick({R.id.iv_back, R.id.layout_prise, R.id.layout_collect, R.id.layout_comment, R.id.layout_edit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.layout_prise:
                prise();
                break;
            case R.id.layout_collect:
                collect();
                break;
            case R.id.layout_comment:
                scrollToComments();
                break;
            case R.id.layout_edit_comment:
                showEditCommentsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     *
     */
    private void prise() {
        // The like is applied to the checkbox and count at once, before the presenter reports
        // back; restorePrise undoes it on failure. Example: unchecked at 3 becomes checked at 4
        // and priseAnswer is sent; checked at 0 becomes unchecked and stays at 0.
        int num = Integer.valueOf(cbPrise.getText().toString());
        if (cbPrise.isChecked()) {
            cbPrise.setChecked(false);
            mPresenter.unPriseAnswer(mAnswerId);
            num--;
            if (num < 0) {
                num = 0;
            }
        } else {
            cbPrise.setChecked(true);
            mPresenter.priseAnswer(mAnswerId);
            num++;
        }
        cbPrise.setText(String.valueOf(num));

        // The event carries the updated checked state and count for the same answer id.
        EventBus.getDefault().post(new PriseEvent(mAnswerId, cbPrise.isChecked(), num));
    }


    /**
     * 收藏
     */
    private void collect() {
        // Chooses the request from the current checkbox state; unlike prise, the checkbox itself
        // is not changed here.
        if (cbCollect.isChecked()) {
            // 取消收藏
            mPresenter.cancelCollect(mAnswerId);
        } else {
            mPresenter.collect(mAnswerId);
        }
    }
}
