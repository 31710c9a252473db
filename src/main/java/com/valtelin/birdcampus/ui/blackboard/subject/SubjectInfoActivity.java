/*
 * Shows one blackboard subject with a collapsing header above a paged list of its articles. The
 * header has a round portrait, a blurred copy of the thumbnail as the app bar background, and the
 * subject's name and info. onCreate reads the BSubject extra, fills the header and creates the
 * presenter, which hands itself back through setPresenter. It then asks for page 0, and the
 * presenter answers through the four SubjectInfoContract.View callbacks. Swipe refresh always
 * restarts at page 0, while scrolling to the end requests page index, which those callbacks
 * advance. onNewIntent reuses the screen for another subject.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.blackboard.adapter.ArticleAdapter;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.widget.AppBarStateChangeListener;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SubjectInfoActivity extends BaseActivity implements SubjectInfoContract.View {

    /**
     * Intent extra key under which the caller puts a Parcelable BSubject; both onCreate and
     * onNewIntent read it.
     */
    public static final String SUBJECT = "subject";

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_subject_info)
    TextView tvSubjectInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private SubjectInfoContract.Presenter mPresenter;
    private BSubject mBSubject;
    private int mSubjectId;
    private BaseQuickAdapterHelper mQuickAdapterHelper;

    private ArticleAdapter mAdapter;
    /**
     * index is the next page to request on load-more. Refresh always fetches page 0, so
     * refreshSucceed sets index to 1 and each successful load-more adds one. PAGE_SIZE, 30, is
     * sent as the page length with every request.
     */
    private int index = 0, PAGE_SIZE = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_info);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a subject there is no id to load, so the screen closes before any view setup or
        // request.
        mBSubject = getIntent().getParcelableExtra(SUBJECT);
        if (mBSubject == null) {
            finish();
            return;
        }

        mSubjectId = mBSubject.getId();

        collapsingToolbar.setTitle(mBSubject.getName());

        ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, mBSubject.getThumbnail());

        // A second load of the same thumbnail, this time blurred, becomes the app bar background
        // once Glide delivers it.
        GlideApp.with(this).load(mBSubject.getThumbnail())
                .transform(new BlurTransformation())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        appbar.setBackground(resource);
                    }
                });

        tvSubjectName.setText(mBSubject.getName());
        tvSubjectInfo.setText(this.getResources().getString(R.string.text_p, mBSubject.getInfo()));


        // The toolbar title is shown only when the bar is fully collapsed; while the bar is
        // expanded, tvSubjectName already shows the name.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
        // Pull-to-refresh therefore works only with the header fully open; an offset of -40, for
        // example, disables it.
        appbar.addOnOffsetChangedListener((layout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });

        // The constructor calls setPresenter, which sets mPresenter here. This must run before the
        // listeners below can fire and before the first refresh call.
        new SubjectInfoPresenter(this);

        mQuickAdapterHelper = new BaseQuickAdapterHelper(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArticleAdapter();
        mAdapter.setEmptyView(mQuickAdapterHelper.getView());
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Requests the page stored in index. index moves only in the success callbacks, so after a
        // failure the same page is requested again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreArticles(mSubjectId, index, PAGE_SIZE);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Article article = mAdapter.getItem(position);
                if (article != null) {
                    ArticleActivity.quickOpenActivity(SubjectInfoActivity.this, article.getGuid());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color, R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mSubjectId, PAGE_SIZE);
            }
        });

        // The first load puts the loading view in the empty slot, then asks for page 0.
        mQuickAdapterHelper.showLoadView();
        mPresenter.refresh(mSubjectId, PAGE_SIZE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        BSubject subject = intent.getParcelableExtra(SUBJECT);

        // Reloads only for a different subject; a missing extra or the same id keeps the current
        // list.
        if (subject != null && subject.getId() != mSubjectId) {
            mBSubject = subject;
            mSubjectId = mBSubject.getId();
            ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, mBSubject.getThumbnail());
            tvSubjectName.setText(mBSubject.getName());
            tvSubjectInfo.setText(mBSubject.getInfo());
            collapsingToolbar.setTitle(mBSubject.getName());

            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(mSubjectId, PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(SubjectInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Article> list) {
        // Refresh fetched page 0, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);

        // An empty first page shows the empty message ("there are no articles under this subject")
        // and ends load-more, so no further pages are requested. Otherwise load-more is re-armed.
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showEmpty("该专题下没有文章");
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);

        // When articles are already on screen, a failed refresh only stops the spinner and keeps
        // the old list. The error view, whose retry reloads page 0, appears only when there is
        // nothing to show.
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(mSubjectId, PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreArticlesSucceed(List<Article> list) {
        // index advances even when the page is empty. A null or empty page ends load-more: with
        // index at 2, an empty page 2 leaves index at 3 and no further requests are made.
        index++;
        mAdapter.loadMore(list);
        if (list == null || list.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreArticleFailure(String message) {
        // index is left unchanged, so a retry requests the page that failed.
        mAdapter.loadMoreFail();
    }

}
