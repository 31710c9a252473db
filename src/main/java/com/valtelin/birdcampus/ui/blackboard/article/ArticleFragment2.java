/*
 * Shows one article, its paged comments and a bottom bar for commenting, praising, collecting and
 * sharing. The list holds two headers, the article body and a divider, followed by a
 * CommentAdapter2 of comments. onCreate makes an ArticlePresenter but keeps no reference to it, so
 * mPresenter is set only through setPresenter, and onViewCreated needs it already set. Each user
 * action calls the presenter, and its result comes back through the contract callbacks. These
 * refresh the widgets and the cached mArticle. Reply-count changes arrive over EventBus, posting a
 * comment broadcasts ArticleCommentEvent, and onBackPress turns the final favourite state into the
 * activity result.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.valtelin.birdcampus.model.busevent.ArticleCommentEvent;
import com.valtelin.birdcampus.model.busevent.ReplyChangeEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.ArticleShare;
import com.valtelin.birdcampus.ui.adapter.CommentAdapter2;
import com.valtelin.birdcampus.ui.blackboard.article.headview.ArticleHeadView;
import com.valtelin.birdcampus.ui.blackboard.article.headview.CommentDividerHeadView;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.dialog.InputCommentDialog;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleFragment2 extends BaseLoginFragment
        implements ArticleContract.View, BaseActivity.OnBackPressed {

    /**
     * Same string as ArticleActivity.ARTICLE_ID. It is the argument key here and also the id extra
     * in the result intent, so the caller can read the id with ArticleActivity.ARTICLE_ID.
     */
    private final static String ARTICLE_ID = "articleId";   //记录当前页面的 articleid
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_edit_comment)
    TextView tvEditComment;
    @BindView(R.id.layout_edit_comment)
    FrameLayout layoutEditComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.layout_comment)
    FrameLayout layoutComment;
    @BindView(R.id.cb_prise)
    CheckBox cbPrise;
    @BindView(R.id.layout_prise)
    FrameLayout layoutPrise;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.layout_collect)
    FrameLayout layoutCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private String mArticleId;
    /**
     * Null until getArticleSucceed runs. onBackPress and the share listener test for null before
     * reading it.
     */
    private Article mArticle;

    private ArticleContract.Presenter mPresenter;

    private ArticleHeadView mArticleHeadView;
    private CommentDividerHeadView mDividerHeadView;

    /**
     * Number of comment pages delivered so far, starting at 0. Each getCommentsSucceed raises it
     * by one, even for an empty page, and load-more passes it as the page index. After two
     * delivered pages, for example, the next request asks for index 2.
     */
    private int index = 0;
    /**
     * Used both for the first getArticle call and for each load-more request, so every page asks
     * for 30 comments.
     */
    private final int PAGE_SIZE = 30;

    private LinearLayoutManager mLinearLayoutManager;

    private CommentAdapter2 mAdapter2;

    private InputCommentDialog mInputCommentDialog;
    private ShareBoxDialog mShareBoxDialog;

    public ArticleFragment2() {
        // Required empty public constructor
    }

    /**
     * The id is stored in the arguments Bundle rather than a field, so onCreate can read it back
     * from getArguments.
     */
    public static ArticleFragment2 newInstance(String articleid) {
        ArticleFragment2 fragment = new ArticleFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(ARTICLE_ID, articleid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ArticlePresenter(this);
        //获取 articleid
        mArticleId = getArguments().getString(ARTICLE_ID);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_fragment2, container, false);
        // Must run before any @BindView field is used. Every later method relies on these views
        // being bound.
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onBackPress before finish means the toolbar's up arrow sets the same
                // activity result as the back key.
                onBackPress();
                getActivity().finish();
            }
        });
        ColorStateList textColor = getResources().getColorStateList(R.color.check_text_color_2);
        cbPrise.setTextColor(textColor);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLinearLayoutManager);
        // Both header views are built against listView as their parent, and their root views are
        // added below as list headers.
        mArticleHeadView = new ArticleHeadView(getContext(), listView);
        mDividerHeadView = new CommentDividerHeadView(getContext(), listView);

        mAdapter2 = new CommentAdapter2();
        // The article header is added first and the divider second, so the divider sits directly
        // above the first comment.
        mAdapter2.addHeaderView(mArticleHeadView.getView());
        mAdapter2.addHeaderView(mDividerHeadView.getView());

        mAdapter2.setLoadMoreView(new MyLoadMoreView());
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReplyActivity.quickArticlekStart(getActivity(), mAdapter2.getItem(position), mArticleId);
            }
        });
        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        deleteComment(mAdapter2.getItem(position));
                        break;
                    case R.id.tv_reply_1:
                    case R.id.tv_reply_2:
                        ReplyActivity.quickArticlekStart(getActivity(), mAdapter2.getItem(position), mArticleId);
                        break;
                    case R.id.iv_head_portrait:
                    case R.id.tv_user_nickname:
                        JumpActivityUtils.jumpToUser(getActivity(), mAdapter2.getItem(position).getAuthor());
                        break;
                }
            }
        });
        // Registered with listView so the adapter can ask for the next page when the user scrolls
        // to the end. The request uses the current index.
        mAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getComments(mArticleId, index, PAGE_SIZE);
            }
        }, listView);
        listView.setAdapter(mAdapter2);

        // The progress state stays up until the article's web content reports 100 percent, or
        // until getArticleFailure swaps in the error view.
        multiStateView.showProgress();
        mPresenter.getArticle(mArticleId, PAGE_SIZE);

        // Paired with the unregister call in onDestroyView, so replyChange never runs after the
        // views are unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first, then the presenter and the article header are told to stop,
        // and then EventBus delivery ends.
        unbinder.unbind();
        mPresenter.onDestroy();
        mArticleHeadView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPress() {
        // If the article never loaded, the result is RESULT_CANCELED. Otherwise it is RESULT_OK
        // with the id and the current favourite flag, which collectSucceed and unCollectSucceed
        // keep up to date.
        if (mArticle == null) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra(ARTICLE_ID, mArticleId);
            intent.putExtra(ArticleActivity.ARTICLE_COLLECTION_RESULT, mArticle.isFavorite());
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @OnClick({R.id.iv_share, R.id.layout_collect, R.id.layout_prise, R.id.layout_comment, R.id.layout_edit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.layout_collect:
                // The checkbox's current state picks the request, checked meaning collected. The
                // checkbox changes only in the success callbacks, so a failed request leaves it as
                // it was.
                if (cbCollect.isChecked()) mPresenter.unCollect(mArticleId);
                else mPresenter.collect(mArticleId);
                break;
            case R.id.layout_prise:
                prise();
                break;
            case R.id.layout_comment:
                scrollToComments();
                break;
            case R.id.layout_edit_comment:
                showEditCommentsDialog();
                break;
        }
    }

    //滚动到下方评论
    private void scrollToComments() {
        // With no comments, the header layout at position 0 is scrolled up by its own height,
        // which moves it just out of view. With a header 1200 px tall, for example, its top goes
        // to -1200.
        if (mAdapter2.isEmpty()) {
            int height = mAdapter2.getHeaderLayout().getHeight();
            mLinearLayoutManager.scrollToPositionWithOffset(0, -height);
        } else {
            // Position 0 is the header layout, so position 1 is the first comment.
            mLinearLayoutManager.smoothScrollToPosition(listView, new RecyclerView.State(), 1);
        }
    }

    // 显示文本编辑框
    private void showEditCommentsDialog() {
        // The dialog is created and given its send listener only once, then reused. This lets
        // commentSucceed clear and dismiss the same instance.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = new InputCommentDialog(getActivity());
            mInputCommentDialog.setOnTextSendListener(new InputCommentDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean tweetToFeed) {
                    sendComment(msg);
                }
            });
        }
        mInputCommentDialog.show();
    }

    // 关闭文本编辑框
    private void inputCommentDismiss() {
        // This needs mInputCommentDialog to exist. It is reached only from commentSucceed, which
        // follows a send from that dialog.
        mInputCommentDialog.dismiss();
    }

    // 分享
    private void showShareDialog() {
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(getActivity());
        }
        // The same listener field is handed over on every show.
        mShareBoxDialog.show(listener);
    }

    //分享点击监听
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(final ShareWay way) {
            if (mArticle != null) {
                way.share(getActivity(), new ArticleShare(mArticle), new ShareWay.OnShareListener() {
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
        }
    };

    // 发表评论
    // 若内容为空，则显示提示词
    private void sendComment(String content) {
        // isEmpty is true for both null and an empty string. Whitespace-only text is still sent to
        // the presenter.
        if (TextUtils.isEmpty(content)) {
            showToast("还没哟输入评论内容");
            return;
        } else {
            mPresenter.comment(mArticleId, content);
        }
    }

    // 点赞
    private void prise() {
        // Checked means the article is already praised, so this path withdraws the praise. Each
        // branch shows a progress dialog that the matching succeed or failure callback hides.
        if (cbPrise.isChecked()) {
            showProgressDialog("处理中..");
            mPresenter.unPrise(mArticleId);
        } else {
            showProgressDialog("处理中..");
            mPresenter.prise(mArticleId);
        }
    }

    //当评论数修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyChange(ReplyChangeEvent event) {
        mAdapter2.changeReplyNum(event.uuid, event.num);
    }

    @Override
    public void setPresenter(ArticleContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The progress dialog is hidden first so it does not stay on screen over the login flow.
     */
    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void getArticleSucceed(Article entity) {

        mArticle = entity;

        // The content view appears only when the WebView reaches 100 percent, not when the data
        // arrives. Until then the progress state covers a half-loaded page.
        mArticleHeadView.setChromeWebViewClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    multiStateView.showContent();
                }
            }
        });
        // 显示报头
        toolbar.setTitle(entity.getTitle());
        mArticleHeadView.setData(entity);
        // 设置收藏状态
        cbCollect.setChecked(entity.isIsFavorite());
        // 设置点赞数、点赞状态
        cbPrise.setText(String.valueOf(entity.getThumbCount()));
        // The checkbox text holds the praise count, and priseSucceed and cancelPriseSucceed read
        // it back to adjust it.
        cbPrise.setChecked(entity.isIsThumbup());
        // 设置评论数
        tvComment.setText(String.valueOf(entity.getCommentCount()));
    }

    @Override
    public void getArticleFailure(String msg) {
        multiStateView.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.showProgress();
                // Retry shows the progress state again and repeats the first request with the same
                // page size.
                mPresenter.getArticle(mArticleId, PAGE_SIZE);
            }
        });
    }

    @Override
    public void getCommentsSucceed(List<Comment> entities) {
        // index goes up before the page is checked, so an empty page still moves the next request
        // forward by one.
        index++;
        mAdapter2.addData(entities);
        // isEmpty is checked after the new items are added. No comments at all means the divider
        // shows an empty view, and tapping it opens the comment editor. In that case the load-more
        // state is left as it is.
        if (mAdapter2.isEmpty()) {
            mDividerHeadView.showEmptyView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditCommentsDialog();
                }
            });
        } else {
            if (entities == null || entities.isEmpty()) {
                // An empty page after earlier comments means there are no more, so further
                // load-more requests stop.
                mAdapter2.loadMoreEnd(false);
            } else {
                mAdapter2.loadMoreComplete();
            }
        }
    }

    @Override
    public void getCommentFailure(String msg) {
        // index is not raised here, so when load-more runs again it asks for the same page.
        mAdapter2.loadMoreFail();
    }

    /**
     * hideProgressDialog and inputCommentDismiss run before anything else, so the dialogs close
     * even before the list is updated.
     */
    @Override
    public void commentSucceed(Comment entity) {
        hideProgressDialog();
        inputCommentDismiss();
        // 清除评论输入框已有内容
        mInputCommentDialog.clearInputContent();
        // 显示最新评论
        mAdapter2.addData(0, entity);
        // 滚动至评论
        scrollToComments();
        // 隐藏提示词
        mDividerHeadView.hideEmptyView();
        // 刷新评论数
        int commentCount = mArticle.getCommentCount() + 1;
        mArticle.setCommentCount(commentCount);
        tvComment.setText(String.valueOf(commentCount));

        ArticleCommentEvent event = new ArticleCommentEvent();
        // Broadcast so other screens can react to the new comment. The event carries no data.
        EventBus.getDefault().post(event);
    }

    @Override
    public void commentFailure(String msg) {
        showToast(msg);
        hideProgressDialog();
    }

    @Override
    public void collectSucceed() {
        hideProgressDialog();
        cbCollect.setChecked(true);
        // mArticle is updated as well as the checkbox, so onBackPress reports the new state.
        mArticle.setIsFavorite(true);
    }

    @Override
    public void collectFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void unCollectSucceed() {
        hideProgressDialog();
        cbCollect.setChecked(false);
        mArticle.setIsFavorite(false);
    }

    @Override
    public void unCollectFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void priseSucceed() {
        hideProgressDialog();
        cbPrise.setChecked(true);
        // The count is read back from the checkbox's own text, so text showing 12 becomes 13.
        int prises = AndroidUtils.checkIntValue(cbPrise.getText().toString());
        cbPrise.setText(String.valueOf(prises + 1));
    }

    @Override
    public void priseFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void cancelPriseSucceed() {
        hideProgressDialog();
        cbPrise.setChecked(false);
        int prises = AndroidUtils.checkIntValue(cbPrise.getText().toString());
        // The same approach in reverse: text showing 12 becomes 11.
        cbPrise.setText(String.valueOf(prises - 1));
    }

    @Override
    public void cancelPriseFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void deleteCommentSucceed(String id) {
        hideProgressDialog();
        // The comment is removed by id, and the count goes down by one from mArticle's value. When
        // the last comment is gone, the empty view is shown again.
        mAdapter2.delete(id);
        int count = mArticle.getCommentCount() - 1;
        mArticle.setCommentCount(count);
        tvComment.setText(String.valueOf(count));
        if (mAdapter2.isEmpty()) mDividerHeadView.showEmptyView();
    }

    @Override
    public void deleteFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    //删除评论
    private void deleteComment(final Comment comment) {
        // The delete request is built only when the positive button is pressed. It carries the
        // comment's id and the stored user id. Cancelling just closes the dialog.
        new AlertDialog
                .Builder(getActivity())
                .setTitle("提示")
                .setMessage("确认删除评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Comment.Delete delete = new Comment.Delete();
                        delete.setEid(comment.getId());
                        delete.setUserid(UserInfoStoreUtils.getUserId());
                        mPresenter.deleteComment(delete);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


}
