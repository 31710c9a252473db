/*
 * Shows one subject: a collapsing header with its icon, name, description, question and follower
 * counts and a follow toggle, above a paged, pull-to-refresh list of its questions. The activity
 * starts from a query string in the launching intent and asks the presenter for the subject. The
 * presenter answers through the View callbacks, and once a subject is held, every question request
 * uses its guid instead of the query. The callbacks share the current subject, the next page index
 * and a one-shot retry flag. Pressing back hands the subject's guid and follow state to a caller
 * that started it for a result.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.model.picture.GaussImage;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.adapter.QuestionAdapter2;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.widget.AppBarStateChangeListener;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

public class SubjectScanActivity extends BaseLoginActivity implements SubjectScanContract.View {

    /**
     * Page size sent with every subject and question request made here.
     */
    public static final int PAGE_SIZE = 30;
    /**
     * Intent extra key for the incoming query; onBackPressed reuses the same key to return the
     * subject's guid.
     */
    public static String QUERY_SUBJECT_LABEL = "querySubjectLabel";
    /**
     * Result extra key holding the subject's follow state as a boolean.
     */
    public static String SUBJECT_ATTENTION_RESULT = "attention_result";
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_subject_des)
    TextView tvSubjectDes;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.btn_confirm)
    ToggleButton btnConfirm;
    @BindView(R.id.layout_attention)
    FrameLayout layoutAttention;

    /**
     * Assigned only in setPresenter, and every call through it in this class assumes that has
     * already happened.
     */
    private SubjectScanContract.Presenter mPresenter;

    /**
     * Query from the launching intent, replaced by onNewIntent when a different non-empty one
     * arrives; it is compared with the subject's guid before an empty list is retried.
     */
    private String query;

    private BaseQuickAdapterHelper mHelper;
    private QuestionAdapter2 mAdapter2;
    /**
     * Null until the first getSubjectSucceed; the refresh, load-more and back handlers check for
     * that before using it.
     */
    private Subject mSubject;
    /**
     * Whether an empty list has already been retried by guid for the current subject.
     */
    private boolean mRetriedByGuid;
    /**
     * Page number for the next load-more: refreshQuestionSucceed sets it to 1 and each successful
     * load-more adds one, so after a refresh and two load-mores it is 3.
     */
    private int index = 0;

    /**
     * 页面启动方法
     *
     * @param context 上下文对象
     * @param query   查询条件
     */
    public static void quickStart(Context context, String query) {
        // Puts the query under QUERY_SUBJECT_LABEL for onCreate or onNewIntent to read; started
        // with startActivity, so no result comes back to the caller.
        Intent intent = new Intent();
        intent.setClass(context, SubjectScanActivity.class);
        intent.putExtra(QUERY_SUBJECT_LABEL, query);
        context.startActivity(intent);
    }

    /**
     * 页面修改跳转跳转方法
     *
     * @param fragment    fragment对象
     * @param query       查询条件
     * @param requestCode 请求代码
     */
    public static void quickStart(Fragment fragment, String query, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SubjectScanActivity.class);
        intent.putExtra(QUERY_SUBJECT_LABEL, query);
        // Started for a result, so the fragment receives the guid and follow state set in
        // onBackPressed.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_scan);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // mPresenter must be set through setPresenter by the time getSubject is called at the end
        // of onCreate.
        new SubjectScanPresenter(this);
        query = getIntent().getStringExtra(QUERY_SUBJECT_LABEL);

        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color)
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a subject there is no guid to refresh by, so the spinner is stopped at
                // once.
                if (mSubject != null) {
                    mPresenter.refreshQuestion(mSubject.getGuid(), PAGE_SIZE);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHelper = new BaseQuickAdapterHelper(this);
        mAdapter2 = new QuestionAdapter2();
        mAdapter2.setLoadMoreView(new MyLoadMoreView());
        mAdapter2.setEmptyView(mHelper.getView());
        mAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Later pages are always requested by the subject's guid with the current index.
                if (mSubject != null) {
                    mPresenter.loadMoreQuestion(mSubject.getGuid(), index, PAGE_SIZE);
                }
            }
        });
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Question question = mAdapter2.getItem(position);
                ScanQuestionActivity.quickJump(SubjectScanActivity.this, question.getGuid());
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar title appears only when the header is fully collapsed; in every
                // other state the header's own name view shows the name.
                if (state == State.COLLAPSED) {
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });

        // The follow row stays hidden until a subject arrives, so its click handler, which uses
        // mSubject without a null check, cannot run first.
        layoutAttention.setVisibility(View.INVISIBLE);
        // The list's loading view stays up until one of the question refresh callbacks replaces it
        // with the list, an empty message or an error.
        mHelper.showLoadView();
        recyclerView.setAdapter(mAdapter2);
        multiStateView.showProgress();
        mPresenter.getSubject(query, PAGE_SIZE);
    }

    @Override
    public void onBackPressed() {
        // With no subject loaded the caller gets RESULT_CANCELED and no data.
        if (mSubject == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            // The guid goes back under the query key, so the caller reads it with the same key it
            // sent the query under.
            intent.putExtra(QUERY_SUBJECT_LABEL, mSubject.getGuid());
            intent.putExtra(SUBJECT_ATTENTION_RESULT, mSubject.isIsFollow());
            setResult(RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String temp = intent.getStringExtra(QUERY_SUBJECT_LABEL);
        // Reloads only for a non-empty query that differs from the current one; the same query
        // again, or a null or empty one, leaves the page as it is. The previous subject stays in
        // mSubject until the new one arrives.
        if (!TextUtils.equals(temp, query) && !TextUtils.isEmpty(temp)) {
            query = temp;
            layoutAttention.setVisibility(View.INVISIBLE);
            mHelper.showLoadView();
            multiStateView.showProgress();
            mPresenter.getSubject(this.query, PAGE_SIZE);
        }
    }

    @Override
    public void getSubjectSucceed(Subject subject) {
        multiStateView.showContent();
        refreshLayout.setRefreshing(false);
        mSubject = subject;
        // Resetting the flag here allows one retry by guid for each subject loaded.
        mRetriedByGuid = false;
        collapsingToolbar.setTitle(subject.getName());
        // The icon is loaded twice: here as a drawable handed to GaussImage.handle, whose result
        // becomes the app bar background, and below as the circular portrait.
        GlideApp.with(this)
                .load(subject.getIcon())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        GaussImage.handle(resource, new GaussImage.OnGaussResultListener() {
                            @Override
                            public void succeed(Drawable drawable) {
                                appbar.setBackground(drawable);
                            }
                        });
                    }
                });
        ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, subject.getIcon());
        tvSubjectName.setText(subject.getName());
        tvSubjectDes.setText(getString(R.string.text_p, mSubject.getInfo()));
        tvQuestionNum.setText(getString(R.string.text_q_subject_question_num, subject.getQuestionCount()));
        tvAttentionNum.setText(getString(R.string.text_q_subject_attention_num, subject.getFollowCount()));
        layoutAttention.setVisibility(View.VISIBLE);
        btnConfirm.setChecked(subject.isIsFollow());
        // Follow or unfollow is chosen from the toggle's current checked state; the toggle and
        // mSubject change only in the success callbacks, so a failed request leaves both as they
        // were.
        layoutAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnConfirm.isChecked()) {
                    mPresenter.unFollowSubject(mSubject.getGuid());
                } else {
                    mPresenter.followSubject(mSubject.getGuid());
                }
            }
        });
    }

    @Override
    public void getSubjectFailure(String error) {
        // Retry repeats getSubject with the current query, not a guid.
        multiStateView.showErrorState(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.showProgress();
                mPresenter.getSubject(query, PAGE_SIZE);
            }
        });
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void followSucceed() {
        hideProgressDialog();
        // Keeping mSubject in step with the toggle means onBackPressed reports the new follow
        // state.
        mSubject.setIsFollow(true);
        btnConfirm.setChecked(true);
    }

    @Override
    public void followFailure(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void unFollowSucceed() {
        hideProgressDialog();
        mSubject.setIsFollow(false);
        btnConfirm.setChecked(false);
    }

    @Override
    public void unFollowFailure(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void refreshQuestionSucceed(List<Question> questionList) {
        refreshLayout.setRefreshing(false);
        // The next load-more asks for index 1, however many items this refresh returned.
        index = 1;
        mAdapter2.refresh(questionList);
        if (mAdapter2.getData().isEmpty()) {
            // An empty list while the subject's guid differs from the query triggers one more
            // refresh by guid. The empty message appears when the query equals the guid, no
            // subject is loaded, or that refresh by guid has already been made.
            if (mSubject != null && !TextUtils.equals(query, mSubject.getGuid()) && !mRetriedByGuid) {
                mRetriedByGuid = true;
                mHelper.showLoadView();
                mPresenter.refreshQuestion(mSubject.getGuid(), PAGE_SIZE);
            } else {
                mHelper.showEmpty("该话题下还没有问题");
            }
        } else {
            mHelper.hide();
        }
    }

    @Override
    public void refreshQuestionFailure(String error) {
        refreshLayout.setRefreshing(false);
        mHelper.showError(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry needs a subject guid; with none loaded, a tap leaves the error in place.
                if (mSubject != null) {
                    mHelper.showLoadView();
                    mPresenter.refreshQuestion(mSubject.getGuid(), PAGE_SIZE);
                }
            }
        });
    }

    @Override
    public void loadMoreQuestionSucceed(List<Question> questionList) {
        // The index moves on even when the page is empty; in that case loadMoreEnd below stops
        // further load-more requests.
        index++;
        mAdapter2.loadMore(questionList);
        // A null or empty page ends paging; any non-empty page, even one shorter than PAGE_SIZE,
        // leaves load-more enabled.
        if (questionList != null && !questionList.isEmpty()) {
            mAdapter2.loadMoreComplete();
        } else {
            mAdapter2.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreQuestionFailure(String error) {
        // The index is not advanced, so a repeated load-more request asks for the same page again.
        mAdapter2.loadMoreFail();
    }

    @Override
    public void setPresenter(SubjectScanContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
