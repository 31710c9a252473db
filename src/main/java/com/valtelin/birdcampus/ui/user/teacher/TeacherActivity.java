/*
 * Shows a teacher's profile: a header with the portrait, the nickname, a blurred copy of the
 * portrait as background and counts of articles and courses, above tabbed pages for introduction,
 * articles, courses, discussion and topics. onCreate fills the header at once from the Author
 * passed in the intent, then asks the presenter for the full Teacher. On success the header is
 * redrawn with the counts and the pages are built. On failure the pages are built anyway with no
 * introduction text. As the collapsing app bar moves, pull-to-refresh is switched on or off in the
 * page that is currently selected.
 */
package com.valtelin.birdcampus.ui.user.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetTeacherIntroduce;
import com.valtelin.birdcampus.ui.adapter.BirdFragmentAdapter;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentPresenter;
import com.valtelin.birdcampus.ui.user.answer.NormalAnswerFragment;
import com.valtelin.birdcampus.ui.user.teacher.article.PublishArticleFragment;
import com.valtelin.birdcampus.ui.user.teacher.publishercourse.PublisherCourseFragment;
import com.valtelin.birdcampus.ui.user.topic.UserTopicFragment;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TeacherActivity extends BaseActivity implements TeacherContract.View {
    /**
     * Intent extra key for the Parcelable Author that onCreate reads.
     */
    public static String AUTHOR = "author";

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;


    private TeacherContract.Presenter mPresenter;

    private BirdFragmentAdapter mPageAdapter;
    /**
     * Guid of the Author from the intent, passed to every page; it stays null if no Author was
     * passed.
     */
    private String mTeacherId;
    /**
     * Position of the selected page, kept current by the page-change listener so the app-bar
     * listener knows which fragment to toggle.
     */
    private int mPageIndex = 0;

    /**
     * Starts the screen with the author as a Parcelable extra. onCreate finishes at once if that
     * extra is null.
     */
    public static void quickStart(Context context, Author author) {
        Intent intent = new Intent();
        intent.setClass(context, TeacherActivity.class);
        intent.putExtra(AUTHOR, author);
        context.startActivity(intent);
    }


    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");


        mPageAdapter = new BirdFragmentAdapter(getSupportFragmentManager());


        // The presenter's constructor calls setPresenter, which fills mPresenter. It must run
        // before the fetch at the end of onCreate.
        new TeacherPresenter(this);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Author author = getIntent().getParcelableExtra(AUTHOR);
        // Without an Author the activity calls finish. The setup below still runs, but the second
        // null check skips the teacher fetch.
        if (author != null) {
            mTeacherId = author.getGuid();
            //设置用户头像和昵称
            tvNickname.setText(author.getNickname());
            ValteLinImageLoader.displayCirclePortrait(ivPortrait, author.getAvatar());
            // Loads the same avatar again, blurred, as the header background; the SimpleTarget
            // sets the drawable on ivPicture directly.
            GlideApp
                    .with(this)
                    .load(author.getAvatar())
                    .transform(new BlurTransformation())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivPicture.setImageDrawable(resource);
                        }
                    });

        } else {
            finish();
        }
        // The counts stay hidden until getTeacherSucceed fills them and shows the row.
        layoutCount.setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and negative while it is
        // collapsed. Pull-to-refresh in the current page is enabled only at 0. Pages that do not
        // implement OnRefreshChangeListener are left alone.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mPageAdapter != null) {
                    Fragment fragment = mPageAdapter.getItem(mPageIndex);
                    if (fragment instanceof OnRefreshChangeListener) {
                        OnRefreshChangeListener refresh = (OnRefreshChangeListener) fragment;
                        if (verticalOffset >= 0) {
                            refresh.openRefresh();
                        } else {
                            refresh.closeRefresh();
                        }
                    }
                }
            }
        });

        if (author != null) {
            showProgressDialog("信息获取中");
            mPresenter.getTeacher(author.getGuid());
        }

    }

    @Override
    public void getTeacherSucceed(Teacher teacher) {
        hideProgressDialog();
        // Replaces the header drawn from the Author with the Teacher data returned by the server.
        tvNickname.setText(teacher.getNickname());
        ValteLinImageLoader.displayCirclePortrait(ivPortrait, teacher.getAvatar());

        GlideApp
                .with(this)
                .load(teacher.getAvatar())
                .transform(new BlurTransformation())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivPicture.setImageDrawable(resource);
                    }
                });

        layoutCount.setVisibility(View.VISIBLE);
        tvArticleNum.setText(getText(teacher.getArticles(), "发表文章"));
        tvCourseNum.setText(getText(teacher.getCourses(), "发布课程"));
        // Passes the fetched introduction so the first tab can show it without another request.
        setupViewPager(viewPager, mTeacherId, teacher.getIntroduce());
    }

    @Override
    public void getTeacherFailure(String errorMsg) {
        hideProgressDialog();
        showToast(errorMsg);
        // The pages are built even on failure. The null introduction makes the first tab load it
        // by teacher id.
        setupViewPager(viewPager, mTeacherId, null);
    }

    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Adds the five pages in tab order and attaches them to the pager and tabs. When introduce is
     * empty, the introduction fragment gets the teacher id plus an HtmlContentPresenter with a
     * task that loads the introduction. Otherwise it gets the text itself. An offscreen limit of 5
     * keeps all five pages alive.
     */
    private void setupViewPager(ViewPager viewPager, String teacherId, String introduce) {

        HtmlContentFragment fragment;
        if (TextUtils.isEmpty(introduce)) {
            fragment = HtmlContentFragment.newInstance(teacherId);
            new HtmlContentPresenter(fragment, new GetTeacherIntroduce());
        } else {
            fragment = HtmlContentFragment.newInstance(introduce);
        }
        mPageAdapter.addFragment(fragment, "介绍");
        mPageAdapter.addFragment(PublishArticleFragment.newInstance(teacherId),"文章");
        mPageAdapter.addFragment(PublisherCourseFragment.newInstance(teacherId),"课程");
        mPageAdapter.addFragment(NormalAnswerFragment.newInstance(teacherId),"讨论");
        mPageAdapter.addFragment(UserTopicFragment.newInstance(teacherId,true),"专题");
        mPageAdapter.commit();

        viewPager.setAdapter(mPageAdapter);
        viewPager.setOffscreenPageLimit(5);
        tabs.setupWithViewPager(viewPager);

    }


    /**
     * Builds a two-line label: the number, a line break, then the caption, with only the number
     * shown at 12dp in white. For example, num 12 gives "12\n发表文章", and the spans cover indexes 0
     * and 1, so the caption keeps its default style. A minus sign on a negative number also falls
     * inside the span.
     */
    private SpannableString getText(int num, String content) {
        String text = num + "\n" + content;
        SpannableString spannableString = new SpannableString(text);
        //数字部分，前闭后开
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, String.valueOf(num).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, String.valueOf(num).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
