/*
 * Shows one answer as a scrolling list, with three header views (the question, the answer's web
 * content and a divider) followed by pages of comments. onViewCreated wires up the list, the
 * listeners and the event bus subscription, then asks the presenter for the answer. The
 * presenter's replies arrive through the ScanAnswerContract.View callbacks, which update the
 * shared mAnswer, the bottom-bar counters and the adapter. Like and favorite taps read the current
 * checkbox state to choose which request to send, and local state changes only in the success
 * callbacks. On leaving, the host activity gets a result holding the answer id and either its
 * favorite flag or a deleted flag.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.valtelin.birdcampus.model.busevent.ReplyChangeEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.AnswerShare;
import com.valtelin.birdcampus.ui.adapter.CommentAdapter2;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.dialog.InputCommentDialog;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.question.answer.AnswerActivity;
import com.valtelin.birdcampus.ui.question.scananswer.headview.AnswerContentHeadView;
import com.valtelin.birdcampus.ui.question.scananswer.headview.CommentDividerHeadView;
import com.valtelin.birdcampus.ui.question.scananswer.headview.QuestionHeadView;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseActivity.OnBackPressed; the toolbar's navigation button also calls onBackPress
 * directly before finishing the activity.
 */
public class ScanAnswerFragment2 extends BaseLoginFragment
        implements ScanAnswerContract.View, BaseActivity.OnBackPressed{

    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.cb_prise)
    CheckBox cbPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.tv_edit_comment)
    TextView tvEditComment;
    @BindView(R.id.layout_edit_comment)
    FrameLayout layoutEditComment;
    @BindView(R.id.layout_comment)
    FrameLayout layoutComment;
    @BindView(R.id.layout_collect)
    FrameLayout layoutCollect;
    @BindView(R.id.layout_prise)
    FrameLayout layoutPrise;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;

    /**
     * Page size used both for the initial answer request and for every later comment page.
     */
    public static final int PAGE_SIZE = 30;

    /**
     * Read from the fragment arguments and sent with every presenter request; it stays null if no
     * arguments were set.
     */
    private String mAnswerId;
    /**
     * Null until getAnswerSucceed runs; the count and favorite callbacks rely on it being loaded,
     * while the header and share listeners check it for null first.
     */
    private Answer mAnswer;
    private Question mQuestion;

    private CommentAdapter2 mCommentAdapter;
    private ScanAnswerContract.Presenter mPresenter;

    private InputCommentDialog inputCommentDialog;
    private ShareBoxDialog shareBoxDialog;
    /**
     * Index of the next comment page to request; it starts at 0 and goes up by one on each
     * successful comment page, including an empty one.
     */
    private int index = 0;

    private LinearLayoutManager mLinearLayoutManager;
    private QuestionHeadView mQuestionHeadView;
    private AnswerContentHeadView mAnswerContentHeadView;
    private CommentDividerHeadView mDividerHeadView;

    /**
     * Stores the id under the "answerId" argument key, which onViewCreated reads back.
     */
    public static ScanAnswerFragment2 newInstance(String answerId) {

        ScanAnswerFragment2 fragment = new ScanAnswerFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("answerId", answerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scan_answer2, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
                getActivity().finish();
            }
        });

        // mPresenter is assigned only in setPresenter, so creating the presenter must lead to that
        // call before the requests below use it.
        new ScanAnswerPresenter(this);

        if (getArguments() != null) {
            mAnswerId = getArguments().getString("answerId");
        }

        ColorStateList colorStateList = getResources().getColorStateList(R.color.check_text_color_2);
        cbPrise.setTextColor(colorStateList);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(mLinearLayoutManager);
        mCommentAdapter = new CommentAdapter2();
        mCommentAdapter.setLoadMoreView(new MyLoadMoreView());
        listView.setAdapter(mCommentAdapter);
        mAnswerContentHeadView = new AnswerContentHeadView(getActivity(), getActivity().getLayoutInflater(), listView);
        mDividerHeadView = new CommentDividerHeadView(getActivity(), getActivity().getLayoutInflater(), listView);
        mQuestionHeadView = new QuestionHeadView(getActivity().getLayoutInflater(), listView);
        // Headers are added at fixed indices so the order is: question, answer content, then the
        // divider above the comments.
        mCommentAdapter.addHeaderView(mQuestionHeadView.getView(), 0);
        mCommentAdapter.addHeaderView(mAnswerContentHeadView.getView(), 1);
        mCommentAdapter.addHeaderView(mDividerHeadView.getView(), 2);
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // Tapping a reply link opens the reply screen for that comment under this
                    // answer, the same as tapping the row itself.
                    case R.id.tv_reply_1:
                    case R.id.tv_reply_2:
                        ReplyActivity.quickAnswerStart(ScanAnswerFragment2.this.getActivity(), mCommentAdapter.getItem(position), mAnswerId);
                        break;
                    case R.id.tv_user_nickname:
                    case R.id.iv_head_portrait:
                        JumpActivityUtils.jumpToUser(getActivity(), mCommentAdapter.getItem(position).getAuthor());
                        break;
                    case R.id.btn_delete:
                        deleteComment(mCommentAdapter.getItem(position));
                        break;

                }
            }
        });
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReplyActivity.quickAnswerStart(ScanAnswerFragment2.this.getActivity(), mCommentAdapter.getItem(position), mAnswerId);
            }
        });

        mQuestionHeadView.setQuestionListener(new QuestionHeadView.OnQuestionClickListener() {
            @Override
            public void answer() {
                // Before the answer loads, this does nothing. Once it has loaded, the current
                // user's own answer opens for editing; any other user starts a new answer to the
                // question.
                if (mAnswer != null) {
                    if (TextUtils.equals(mAnswer.getAuthor().getGuid(), UserInfoStoreUtils.getUserId())) {
                        AnswerActivity.quickStart(getActivity(), mAnswer);
                    } else {
                        AnswerActivity.quickStart(getActivity(), mQuestion);
                    }
                }
            }

            @Override
            public void jumpToQuestion() {
                if (mQuestion != null) {
                    JumpActivityUtils.jumpToQuestionScan(ScanAnswerFragment2.this, mQuestion.getGuid());
                }

            }

            @Override
            public void delete() {
                // Deleting needs confirmation; only the positive button sends deleteAnswer, and
                // the outcome comes back in deleteSucceed or deleteFailure.
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("你要删除回答吗？我们不建议你这样做！")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                mPresenter.deleteAnswer(mAnswerId);
                            }
                        })
                        .create().show();
            }

            @Override
            public void jumpToLesson(String lessonId) {
                LessonActivity.quickStart(getActivity(), lessonId);
            }
        });
        mAnswerContentHeadView.setChormWebViewClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress state set below is cleared only when the answer's web content
                // reaches 100%. The null check covers a page finishing after ButterKnife has
                // unbound the views.
                if (newProgress == 100 && multiStateView != null) {
                    multiStateView.showContent();
                }
            }
        });

        multiStateView.showProgress();
        mCommentAdapter.setLoadMoreView(new MyLoadMoreView());
        // Each load-more request asks for the current page index, which getCommentSucceed
        // advances.
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getComments(mAnswerId, index, PAGE_SIZE);
            }
        }, listView);
        multiStateView.showProgress();
        // The initial request; getAnswerSucceed or getAnswerFailure reports the outcome.
        mPresenter.getAnswer(mAnswerId, PAGE_SIZE);
        // Registered last and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: the bound views, the presenter, the web content header, then the bus
        // subscription.
        unbinder.unbind();
        mPresenter.onDestroy();
        mAnswerContentHeadView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPress() {
        // With no loaded answer, the caller gets RESULT_CANCELED. Otherwise it gets the answer id
        // and the current favorite flag, which the collect callbacks keep in step with the
        // checkbox.
        if (mAnswer == null) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("answerId", mAnswerId);
            intent.putExtra("collection_result", mAnswer.isFavorite());
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyChange(ReplyChangeEvent event) {
        mCommentAdapter.changeReplyNum(event.uuid, event.num);
    }

    private void sendComment(String comment) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the presenter.
        if (TextUtils.isEmpty(comment)) {
            showToast("还没哟输入评论内容");
        } else {
            mPresenter.comment(mAnswerId, comment);
        }
    }

    private void inputCommentDismiss() {
        inputCommentDialog.dismiss();
    }

    @Override
    public void setPresenter(ScanAnswerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        // Hides any progress dialog that a pending action opened, then delegates to the base
        // class.
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void getAnswerSucceed(final Answer answer) {
        // Stores the answer and its question for the header, share and back-press logic that runs
        // later.
        mAnswer = answer;
        mQuestion = answer.getQuestion();

        toolbar.setTitle(mQuestion.getTitle());

        // Only the author sees the header switched to edit mode; the guids are compared with
        // TextUtils.equals, which accepts nulls.
        if (TextUtils.equals(mAnswer.getAuthor().getGuid(), UserInfoStoreUtils.getUserId())) {
            mQuestionHeadView.editAnswer();
        }
        mQuestionHeadView.setData(mQuestion);

        mAnswerContentHeadView.setData(mAnswer);

        // Runs after the question header is laid out, when its height is known.
        mQuestionHeadView.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so later layout passes don't scroll again; the removal
                // method has a different name before JELLY_BEAN.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mQuestionHeadView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    mQuestionHeadView.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int questionHeight = mQuestionHeadView.getView().getHeight();
                // Scrolls past the question header only when the list is long enough. For example,
                // with a scroll range of 3000, a bottom bar of 150, a visible height of 1800 and a
                // question height of 400: 2850 > 2200, so the list starts 400 px down.
                if (listView.computeVerticalScrollRange() - getResources().getDimensionPixelSize(R.dimen.scan_answer_bottom_height) >
                        DensityUtil.getScreenVisibleHeight(getActivity()) + questionHeight) {
                    mLinearLayoutManager.scrollToPositionWithOffset(0, -questionHeight);
                }
            }
        });

        // The bottom bar mirrors the loaded answer; later taps read these checkboxes to pick the
        // next request.
        cbPrise.setChecked(mAnswer.isIsThumbup());
        cbPrise.setText(String.valueOf(mAnswer.getThumbCount()));
        tvComment.setText(String.valueOf(mAnswer.getCommentCount()));
        cbCollect.setChecked(mAnswer.isFavorite());
    }

    @Override
    public void getAnswerFailure(String message) {
        // The retry button shows the progress state again and repeats the initial request.
        multiStateView.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.showProgress();
                mPresenter.getAnswer(mAnswerId, PAGE_SIZE);
            }
        });
    }

    @Override
    public void getCommentSucceed(List<Comment> comments) {
        // Counts this page as consumed before appending it, so the next load-more asks for the
        // following page.
        index++;
        mCommentAdapter.loadMore(comments);
        // With no comments at all, the divider shows its empty view, and tapping it opens the
        // comment input.
        if (mCommentAdapter.isEmpty()) {
            mDividerHeadView.showEmptyView();
            mDividerHeadView.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditCommentsDialog();
                }
            });
        }
        // A null or empty page ends paging; otherwise the adapter may request the next page when
        // the user scrolls to the end.
        if (comments == null || comments.isEmpty()) {
            mCommentAdapter.loadMoreEnd(false);
        } else {
            mCommentAdapter.loadMoreComplete();
        }


    }

    @Override
    public void getCommentFailure(String message) {
        hideProgressDialog();
        showToast(message);
        // Marks the load-more as failed; index is unchanged, so a retry asks for the same page.
        mCommentAdapter.loadMoreFail();
    }

    @Override
    public void commentSucceed(Comment comment) {
        hideProgressDialog();
        // inputCommentDialog is non-null here, because sendComment is called only from that
        // dialog's send listener.
        inputCommentDismiss();
        inputCommentDialog.clearInputContent();
        // The new comment goes to the top of the list. The local count goes up by one and is
        // posted in an AnswerCommentEvent together with the answer id.
        mCommentAdapter.addData(0, comment);
        mDividerHeadView.hideEmptyView();
        int num = mAnswer.getCommentCount() + 1;
        mAnswer.setCommentCount(num);
        tvComment.setText(String.valueOf(num));
        EventBus.getDefault().post(new AnswerCommentEvent(mAnswerId, num));
        scrollToComments();
    }

    @Override
    public void commentFailure(String message) {
        hideProgressDialog();
        inputCommentDismiss();
        showToast(message);
    }

    @Override
    public void collectSucceed() {
        hideProgressDialog();
        cbCollect.setChecked(true);
        mAnswer.setFavorite(true);
        showToast("收藏成功");
    }

    @Override
    public void collectFailure(String message) {
        hideProgressDialog();
        showToast("收藏失败");
    }

    @Override
    public void cancelCollectedSucceed() {
        hideProgressDialog();
        cbCollect.setChecked(false);
        mAnswer.setFavorite(false);
        showToast("取消成功");
    }

    @Override
    public void cancelCollectedFailure(String message) {
        hideProgressDialog();
        showToast("取消失败");
    }

    @Override
    public void priseSucceed() {
        hideProgressDialog();
        // The count changes locally by one instead of being reloaded. The posted PriseEvent
        // carries the new checked state and count; for example, 7 likes become 8 with checked set
        // to true.
        int num = mAnswer.getThumbCount() + 1;
        mAnswer.setThumbCount(num);
        cbPrise.setChecked(true);
        cbPrise.setText(String.valueOf(num));
        EventBus.getDefault().post(new PriseEvent(mAnswerId, cbPrise.isChecked(), num));
    }

    @Override
    public void priseFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void cancelPriseSucceed() {
        hideProgressDialog();
        // Mirror of priseSucceed: for example, 8 likes become 7, and the event is posted with
        // checked set to false.
        int num = mAnswer.getThumbCount() - 1;
        mAnswer.setThumbCount(num);
        cbPrise.setChecked(false);
        cbPrise.setText(String.valueOf(num));
        EventBus.getDefault().post(new PriseEvent(mAnswerId, cbPrise.isChecked(), num));
    }

    @Override
    public void cancelPriseFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void deleteSucceed() {
        hideProgressDialog();
        // Reports deletion to the caller through delete_result, then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("answerId", mAnswerId);
        intent.putExtra("delete_result", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void deleteFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void deleteCommentSucceed(Comment comment) {
        hideProgressDialog();
        // Removes the row by comment id and decrements the counter; when the last comment goes,
        // the divider shows its empty view again.
        mCommentAdapter.delete(comment.getId());
        int num = mAnswer.getCommentCount() - 1;
        mAnswer.setCommentCount(num);
        tvComment.setText(String.valueOf(mAnswer.getCommentCount()));
        if (mCommentAdapter.isEmpty()) {
            mDividerHeadView.showEmptyView();
        }
    }

    @Override
    public void deleteCommentFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    private void scrollToComments() {
        // With no comments, sets the header layout's top a full header height above the list top,
        // just past all three headers. Otherwise, smooth-scrolls to position 1, the first comment
        // after the single header layout at position 0.
        if (mCommentAdapter.isEmpty()) {
            int height = mCommentAdapter.getHeaderLayout().getHeight();
            mLinearLayoutManager.scrollToPositionWithOffset(0, -height);
        } else {
            mLinearLayoutManager.smoothScrollToPosition(listView, new RecyclerView.State(), 1);
        }
    }

    private void showEditCommentsDialog() {
        // Created once and reused, so typed text stays in the dialog until a successful comment
        // clears it.
        if (inputCommentDialog == null) {
            inputCommentDialog = new InputCommentDialog(getActivity());
            inputCommentDialog.setOnTextSendListener(new InputCommentDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean danmuOpen) {
                    ScanAnswerFragment2.this.sendComment(msg);
                }
            });
        }
        inputCommentDialog.show();
    }

    /**
     * Bound to the bottom bar and the share icon; layout_comment only scrolls to the comments.
     */
    @OnClick({R.id.layout_prise, R.id.layout_collect, R.id.layout_edit_comment, R.id.layout_comment, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.layout_prise:
                prise();
                break;
            case R.id.layout_collect:
                collect();
                break;
            case R.id.layout_edit_comment:
                showEditCommentsDialog();
                break;
            case R.id.layout_comment:
                scrollToComments();
                break;
        }
    }

    /**
     * Sharing needs a loaded answer; the progress dialog opens when sharing starts and closes on
     * success.
     */
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay shareWay) {
            if (mAnswer != null)
                shareWay.share(getActivity(), new AnswerShare(mAnswer), new ShareWay.OnShareListener() {
                    @Override
                    public void start() {
                        showProgressDialog("分享中...");
                    }

                    @Override
                    public void succeed() {
                        hideProgressDialog();
                    }
                });
        }
    };


    private void showShareDialog() {
        // Created lazily once; each show passes the same listener field.
        if (shareBoxDialog == null) {
            shareBoxDialog = new ShareBoxDialog(getActivity());
        }
        shareBoxDialog.show(listener);
    }

    private void prise() {
        // A checked box means the answer is currently liked, so the tap undoes the like. Either
        // prise callback closes this progress dialog.
        showProgressDialog("处理中..");
        if (cbPrise.isChecked()) {
            mPresenter.unPriseAnswer(mAnswerId);
        } else {
            mPresenter.priseAnswer(mAnswerId);
        }
    }

    private void collect() {
        // Chooses between cancel and add from the checkbox, which the answer load and the collect
        // success callbacks set.
        if (cbCollect.isChecked()) {
            mPresenter.cancelCollect(mAnswerId);
        } else {
            mPresenter.collect(mAnswerId);
        }
    }

    /**
     * Asks for confirmation before deleteComment; the outcome comes back in deleteCommentSucceed
     * or deleteCommentFailure.
     */
    private void deleteComment(final Comment comment) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确认删除评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteComment(comment);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
