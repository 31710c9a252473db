/*
 * Runs an article detail screen: the article sits in a web-view header above a divider header and
 * a paged list of comments, with bottom controls for liking, favouriting and commenting. onCreate
 * builds an ArticlePresenter that is kept only once it comes back through setPresenter.
 * onViewCreated shows progress and requests the article; success fills the counters and requests
 * the first comment page, and each successful page advances index for the next load-more. Likes
 * change the box and count before the server answers, favourites change only on success, and a
 * posted comment is appended and announced as an ArticleCommentEvent.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.valtelin.birdcampus.model.busevent.ArticleCommentEvent;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.blackboard.ArticleComment;
import com.valtelin.birdcampus.ui.blackboard.article.headview.ArticleHeadView;
import com.valtelin.birdcampus.ui.blackboard.article.headview.CommentDividerHeadView;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 文章详情
 */
@Deprecated
public class ArticleFragment extends BaseLoginFragment implements ArticleContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listview)
    PagingListView listview;
    @BindView(R.id.cb_prise)
    CheckBox cbPrise;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.layout_comment)
    FrameLayout layoutComment;
    /**
     * Released in onDestroyView; ButterKnife then clears the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_edit_comment)
    FrameLayout layoutEditComment;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.tv_edit_comment)
    TextView tvEditComment;
    @BindView(R.id.layout_input_comment)
    FrameLayout layoutInputComment;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.et_input_message)
    EditText etInputMessage;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    @BindView(R.id.layout_prise)
    FrameLayout layoutPrise;
    @BindView(R.id.layout_collect)
    FrameLayout layoutCollect;
    private static final String ARTICLE_ID = "articleId";
    private String articleId;

    private MultiStateHelper mMultiStateHelper;
    private ArticleHeadView mArticleHeadView;
    private CommentDividerHeadView mDividerHeadView;

    private ArticleContract.Presenter mPresenter;
    private CommentAdapter mCommentAdapter;
    /**
     * Next comment page to request, starting at 0; getCommentsSucceed increments it after every
     * successful load, even an empty one.
     */
    private int index=0;
    /**
     * Comments per page, and also the adapter count below which a short page triggers one more
     * load at once.
     */
    private final int PAGE_SIZE =30;

    private InputMethodManager mInputMethodManager;

    /**
     * onCreate reads the article id back from the arguments bundle set here, so it expects the
     * fragment to come from this method.
     */
    public static ArticleFragment newInstance(String articleId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARTICLE_ID,articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId=getArguments().getString(ARTICLE_ID);

        // The presenter object is not stored here; mPresenter is assigned only through
        // setPresenter, and every later mPresenter call relies on that.
        new ArticlePresenter(this);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("文章阅读");
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mCommentAdapter =new CommentAdapter(getActivity());
       listview.setAdapter(mCommentAdapter);
        // Each load-more requests the page at the current index, so pages move forward only as
        // successful loads advance index.
        listview.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getComments(articleId,index,PAGE_SIZE);
            }
        });
        // Headers occupy list positions 0 (article) and 1 (divider), with no data and not
        // selectable, so comments start at position 2.
        mArticleHeadView =new ArticleHeadView(getActivity(),listview);
        mDividerHeadView = new CommentDividerHeadView(getActivity(),listview);

        listview.addHeaderView(mArticleHeadView.getView(),null,false);
        listview.addHeaderView(mDividerHeadView.getView(),null,false);

        // Tapping the input overlay closes it and hides the keyboard.
        layoutInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputCommentDiss();
            }
        });

        etInputMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_NULL:
                        // An enter key reports IME_NULL for both press and release; only the press posts.
                        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                            break;
                        }
                        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                    // The enter-key press falls through to here: non-empty text hides the keyboard
                    // and is sent, empty text only shows a toast, and either way the action is
                    // consumed.
                    case EditorInfo.IME_ACTION_DONE:
                        if (etInputMessage.getText().length() > 0) {
                            mInputMethodManager.hideSoftInputFromWindow(etInputMessage.
                                    getWindowToken(), 0);
                            sendComment();
                        } else {
                            showToast("还没有输入内容");
                        }
                        return true;
                    // This label closes the input panel and then returns false, leaving the action
                    // unconsumed.
                    case EditorInfo.IME_ACTION_UNSPECIFIED | KeyEvent.KEYCODE_BACK:
                        inputCommentDiss();
                        break;
                }
                // Unmatched action ids, and IME_NULL events other than the enter key, return false
                // so default handling applies.
                return false;
            }
        });

        // Progress stays until the article header's page finishes loading or the request fails.
        mMultiStateHelper.showProgress();
        mPresenter.getArticle(articleId);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
    }


    @OnClick({R.id.btn_confirm,R.id.iv_back, R.id.layout_comment, R.id.layout_edit_comment, R.id.layout_prise, R.id.layout_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.layout_comment:
                scrollToComments();
                break;

            case R.id.layout_edit_comment:
                showEditCommentsDialog();
                break;

            case R.id.layout_prise://喜欢
                prise();
                break;

            case R.id.layout_collect:
                // The checked state is read before the request and changed only by collectSucceed
                // or unCollectSucceed, so a failure leaves it as it was.
                if (cbCollect.isChecked()) {
                    mPresenter.unCollect(articleId);
                }else {
                    mPresenter.collect(articleId);
                }
                break;
            case R.id.btn_confirm:
                  // The button sends without hiding the keyboard first; the comment callbacks hide
                  // it afterwards through inputCommentDiss.
                  sendComment();
                break;
        }
    }

    private void scrollToComments() {
        // 平滑滚动后再延时定位到评论区
        listview.smoothScrollToPositionFromTop(1,0,300);
        // 400 ms is past the 300 ms smooth scroll, so setSelection(1) then snaps the divider
        // header, position 1, exactly to the top.
        listview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ButterKnife nulls listview on unbind, so a view destroyed during the delay is
                // skipped.
                if (listview != null) {
                    listview.setSelection(1);
                }
            }
        },400);

    }



    /**
     * Swaps the bottom bar for the input overlay: the normal bar turns INVISIBLE, the overlay is
     * raised above its siblings, the edit text takes focus and the soft keyboard is requested for
     * it.
     */
    private void showEditCommentsDialog() {
        layoutNormal.setVisibility(View.INVISIBLE);
        layoutInputComment.setVisibility(View.VISIBLE);
        layoutInputComment.bringToFront();
        etInputMessage.setFocusable(true);
        etInputMessage.requestFocus();
        etInputMessage.performClick();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInputMessage, 0);

    }


    /**
     * Reverses showEditCommentsDialog: hides the keyboard, removes the overlay with GONE and
     * restores the bottom bar; also runs after either comment result.
     */
    private void inputCommentDiss() {
        mInputMethodManager.hideSoftInputFromWindow(etInputMessage.getWindowToken(),0);
        layoutInputComment.setVisibility(View.GONE);
        layoutNormal.setVisibility(View.VISIBLE);

    }

    private void sendComment() {
        String content = etInputMessage.getText().toString();
        // TextUtils.isEmpty rejects only empty text, so whitespace-only content still goes to the
        // presenter.
        if (TextUtils.isEmpty(content)) {
            showToast("还没哟输入评论内容");
        } else {
            mPresenter.comment(articleId, content);
        }
    }


    //喜欢
    private void prise() {
        // Optimistic toggle: with the count showing 12 and the box unchecked, the count becomes
        // 13, prise() is requested and the box turns checked; a checked box goes the other way
        // through unPrise.
        int num = AndroidUtils.checkIntValue(cbPrise.getText().toString());
        if (cbPrise.isChecked()) {
            num--;
            mPresenter.unPrise(articleId);
        } else {
            num++;
            mPresenter.prise(articleId);
        }
        // The box is flipped here in code, from the state read above.
        cbPrise.setChecked(!cbPrise.isChecked());
        cbPrise.setText(String.valueOf(num));
    }





    @Override
    public void navigationToLogin() {
        // Any progress dialog is dismissed before the base class moves to login.
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void setPresenter(ArticleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getArticleSucceed(Article article) {
        // The client is attached before setData so the page's finish switches the screen from
        // progress to content.
        mArticleHeadView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mMultiStateHelper.showContent();
            }
        });
        mArticleHeadView.setData(article);
        // The favourite, like and comment counters come from the article, and the first comment
        // page, index 0, is requested only once the article has arrived.
        cbCollect.setChecked(article.isIsFavorite());
        cbPrise.setText(String.valueOf(article.getThumbCount()));
        cbPrise.setChecked(article.isIsThumbup());
        tvComment.setText(String.valueOf(article.getCommentCount()));
        mPresenter.getComments(articleId,index,PAGE_SIZE);
    }

    @Override
    public void getArticleFailure(String message) {
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMultiStateHelper.showProgress();
                  mPresenter.getArticle(articleId);

            }
        });
    }

    @Override
    public void getCommentsSucceed(List<ArticleComment> comments) {
        // index advances before the page is shown. If a first page brings 10 comments, the adapter
        // count 10 is below 30, so executeMoreTask requests page 1 at once, and if that reply is
        // empty, paging ends in the else branch.
        index++;
        mCommentAdapter.addComments(comments);
        if(comments != null && !comments.isEmpty()){
            listview.loadSucceed();
            if(mCommentAdapter.getCount()<PAGE_SIZE){
                listview.executeMoreTask();//迫使回调
            }
        }else {
            // An empty or null page ends paging; the divider header then shows its empty view if
            // there are no comments at all, otherwise it is handed the list through
            // checkCommentsListView.
            listview.loadFinish("", 2);
            if(mCommentAdapter.isEmpty()){
                mDividerHeadView.showEmptyView();
            }else {
                mDividerHeadView.checkCommentsListView(listview, getActivity());
            }
        }

    }

    @Override
    public void getCommentFailure(String message) {
        // A failed page leaves index unchanged, so the next load-more asks for the same page
        // again.
        listview.loadError(message);
    }

    /**
     * The posted comment is added to the adapter, the input closes and clears, the list scrolls to
     * the comments, the empty view is hidden and an ArticleCommentEvent goes out on the default
     * EventBus.
     */
    @Override
    public void commentSucceed(ArticleComment comment) {
        hideProgressDialog();
        inputCommentDiss();
        etInputMessage.setText("");
        mCommentAdapter.addComment(comment);
        scrollToComments();
        mDividerHeadView.hideEmptyView();
        mDividerHeadView.checkCommentsListView(listview, getActivity());
        ArticleCommentEvent event = new ArticleCommentEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * On failure the typed text stays in the edit box, since only success clears it.
     */
    @Override
    public void commentFailure(String message) {
        showToast(message);
        hideProgressDialog();
        inputCommentDiss();

    }

    /**
     * The favourite box changes only here and in unCollectSucceed, after the server confirms.
     */
    @Override
    public void collectSucceed() {
        hideProgressDialog();
        cbCollect.setChecked(true);
    }

    @Override
    public void collectFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void unCollectSucceed() {
        hideProgressDialog();
        cbCollect.setChecked(false);
    }

    @Override
    public void unCollectFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    /**
     * Nothing to do: prise() already updated the box and count before the request.
     */
    @Override
    public void priseSucceed() {

    }

    /**
     * Rolls back a failed like: unchecks the box and subtracts one from the shown count, so 13
     * returns to 12.
     */
    @Override
    public void priseFailure(String message) {
        showToast(message);
        cbPrise.setChecked(false);
        cbPrise.setText(String.valueOf(AndroidUtils.checkIntValue(cbPrise.getText().toString()) - 1));
    }

    @Override
    public void cancelPriseSucceed() {

    }

    /**
     * A failed unlike changes nothing, so the box and count stay as prise() set them.
     */
    @Override
    public void cancelPriseFailure(String message) {

    }
}
