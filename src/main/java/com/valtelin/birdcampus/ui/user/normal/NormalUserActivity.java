/*
 * Shows one user's profile: a collapsing header with the nickname, a round portrait and a blurred
 * copy of the avatar as background. Below it are four tabs (questions, discussions, timetable,
 * saved topics), and each tab gets the user's guid. The header is filled at once from the Author
 * in the intent, then replaced by the UserInfo the presenter loads, which can also reveal the
 * motto. The selected tab is tracked so the app bar listener can allow pull-to-refresh in that
 * tab's fragment only while the header is fully expanded.
 */
package com.valtelin.birdcampus.ui.user.normal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.adapter.MyIndicatorPageAdapter;
import com.valtelin.birdcampus.ui.user.answer.NormalAnswerFragment;
import com.valtelin.birdcampus.ui.user.question.UserQuestionFragment;
import com.valtelin.birdcampus.ui.user.timetable.UserTimeTableFragment;
import com.valtelin.birdcampus.ui.user.topic.UserTopicFragment;
import com.valtelin.birdcampus.widget.IndexDrawableBar;
import com.valtelin.birdcampus.widget.UserTransitionTextListener;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.OnRefreshChangeListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NormalUserActivity extends BaseActivity implements NormalUserContract.View {

    /**
     * Intent extra key: quickStart stores the Author under it and onCreate reads it back with
     * getParcelableExtra.
     */
    public static final String AUTHOR = "author";

    @BindView(R.id.iv_portrait) ImageView ivPortrait;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.tv_motto) TextView tvMotto;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(android.R.id.tabs)
    ScrollIndicatorView tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.iv_picture) ImageView ivPicture;

    //记录当前页
    private int mPageIndex;

    /**
     * Pages for the pager, kept index-aligned with mIndicators, so entry i of each list belongs to
     * tab i.
     */
    private List<Fragment> mFragments = new LinkedList<>();
    //标题
    private List<String> mIndicators = new LinkedList<>();

    /**
     * Last result of the presenter's load; may be null.
     */
    private UserInfo mUserInfo;

    private NormalUserContract.Presenter mPresenter;

    /**
     * Puts the Author into the intent and starts this activity from the given context.
     */
    public static void quickStart(Context context, Author author){
        Intent intent = new Intent();


        intent.putExtra(AUTHOR,author);
        intent.setClass(context,NormalUserActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_user);
        // Binding has to happen before any of the annotated view fields below are used.
        ButterKnife.bind(this);

        //设置toolbar
        setSupportActionBar(toolbar);
        // Empties the toolbar title; the name appears in tvNickname instead.
        getSupportActionBar().setTitle("");

        //设置toolbar的navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //加载头像信息
        Author author = getIntent().getParcelableExtra(AUTHOR);
        // Without an Author, the header keeps its layout defaults, and every tab and the presenter
        // get a null id.
        if (author != null){
            //显示作者信息
            tvNickname.setText(author.getNickname());
            ValteLinImageLoader.displayCirclePortrait(ivPortrait,author.getAvatar());

            // The Author supplies no motto, so the motto stays hidden until getUserSucceed finds
            // one.
            tvMotto.setVisibility(View.GONE);

            // Loads the avatar a second time with a blur applied and puts the result into the
            // header background once it is ready.
            GlideApp.with(this)
                    .load(author.getAvatar())
                    .transform(new BlurTransformation())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivPicture.setImageDrawable(resource);
                        }
                    });
        }
        //设置点选文字大小切换提升对比
        tabs.setScrollBar(new IndexDrawableBar(this));
        tabs.setOnTransitionListener(new UserTransitionTextListener());

        //设置fragment和标题
        final IndicatorViewPager.IndicatorFragmentPagerAdapter adapter = new MyIndicatorPageAdapter(getSupportFragmentManager()) {
            @Override
            protected CharSequence getPageTitle(int position) {
                return mIndicators.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                return mFragments.get(position);
            }
        };
        // Clearing first keeps both lists at exactly four aligned entries; the order of the add
        // calls below sets the tab order.
        mFragments.clear();
        mIndicators.clear();
        mFragments.add(UserQuestionFragment.newInstance(author == null ? null : author.getGuid()));
        mFragments.add(NormalAnswerFragment.newInstance(author == null ? null : author.getGuid()));
        mFragments.add(UserTimeTableFragment.newInstance(author == null ? null : author.getGuid()));
        mFragments.add(UserTopicFragment.newInstance(author == null ? null : author.getGuid()));
        mIndicators.add("问题");
        mIndicators.add("讨论");
        mIndicators.add("课程表");
        mIndicators.add("收藏专题");
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(tabs, viewPager);
        // With four pages, the offscreen limit of 4 set next keeps every tab's fragment within
        // range, so switching tabs does not drop them.
        indicatorViewPager.setAdapter(adapter);
        //设置缓冲四个fragment
        viewPager.setOffscreenPageLimit(4);

        // The constructor calls setPresenter(this), which fills mPresenter, so this line must run
        // before the getUser call below.
        new NormalUserPresenter(this);

        // The presenter shows a progress dialog first, and both the success and the failure
        // callback hide it.
        mPresenter.getUser(author == null ? null : author.getGuid());

        //viewPager监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the selected page for the app bar listener; it starts at 0, which matches
                // the pager's first page.
                mPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //头部滚动监听
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (adapter != null){
                    // Only the fragment on the selected page is told; the other pages keep the
                    // state they last received.
                    Fragment fragment = adapter.getFragmentForPage(mPageIndex);
                    if (fragment instanceof OnRefreshChangeListener) {
                        OnRefreshChangeListener listener = (OnRefreshChangeListener) fragment;
                        // An offset of 0 means the header is fully expanded, so pull-to-refresh is
                        // allowed; any negative offset, with the header partly or fully collapsed,
                        // turns it off.
                        if (verticalOffset >= 0){
                            listener.openRefresh();
                        }else {
                            listener.closeRefresh();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this view, so a user load that finishes later is ignored.
        mPresenter.onDestroy();
    }

    @Override
    public void getUserSucceed(UserInfo data) {
        hideProgressDialog();

        mUserInfo = data;

        // A null result leaves the header as the Author filled it.
        if (mUserInfo != null){
            //显示作者信息
            tvNickname.setText(mUserInfo.getNickname());
            ValteLinImageLoader.displayCirclePortrait(ivPortrait,mUserInfo.getAvatar());
            // The motto is shown only when it is non-empty and hidden otherwise.
            if (!TextUtils.isEmpty(mUserInfo.getMotto())){
                tvMotto.setVisibility(View.VISIBLE);
                tvMotto.setText(mUserInfo.getMotto());
            }else {
                tvMotto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getUserFailure(String errorMessage) {
        hideProgressDialog();

        // On failure the header keeps the Author's data, and only a toast reports the error.
        showToast(errorMessage);
    }

    @Override
    public void setPresenter(NormalUserContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
