/*
 * Shows one course's detail page. It loads the course by the id from the intent, then fills the
 * header (cover, blurred app bar, name, lesson count, textbook, teachers), the purchase bar and
 * five tabs. mPresenter is only assigned in setPresenter, so the CoursePresenter built in onCreate
 * must hand itself back before getCourse runs at the end of onCreate. Results come back through
 * getCourseSucceed and getCourseFailure. The join flow runs from btnJoin to the presenter's join,
 * then joinSucceed either reloads a free course or opens SettlementActivity. A login or an
 * onNewIntent carrying a new id or the refresh flag reloads the same way.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.curriculum.TextBook;
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.model.picture.GaussImage;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.CourseShare;
import com.valtelin.birdcampus.ui.adapter.BFragmentAdapter;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.course.catalog.CatalogFragment;
import com.valtelin.birdcampus.ui.curriculum.course.comments.CommentFragment2;
import com.valtelin.birdcampus.ui.curriculum.course.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.course.question.QuestionFragment2;
import com.valtelin.birdcampus.ui.curriculum.payment.settlement.SettlementActivity;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.birdcampus.widget.AppBarStateChangeListener;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

public class CourseActivity extends BaseLoginActivity implements CourseContract.View {

    /**
     * Intent extra keys: COURSE_ID is read by both onCreate and onNewIntent, while COURSE_REFRESH
     * and COURSE_JOIN are read only in onNewIntent.
     */
    public final static String COURSE_ID = "courseId";
    public static final String COURSE_REFRESH = "course_refresh";
    public static final String COURSE_JOIN = "join";

    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(android.R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.layout_teacher)
    FrameLayout layoutTeacher; // 课程老师布局
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_surfacePlot)
    ImageView ivSurfacePlot;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_total_lesson)
    TextView tvTotalLesson;
    @BindView(R.id.tv_textBook)
    TextView tvTextBook;
    @BindView(R.id.course_brief)
    TextView tvCourseBrief;

    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.layout_join)
    RelativeLayout layoutJoin;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.btn_join)
    Button btnJoin;

    private CourseContract.Presenter mPresenter;
    private TeacherAdapter mAuthorAdapter;
    private String[] mIndicators;
    private BFragmentAdapter mPageAdapter;
    /**
     * Current course id. onNewIntent replaces it when a different, non-empty id arrives, and every
     * later getCourse, join and tab fragment uses it.
     */
    public String courseId;
    /**
     * Index of the selected tab, kept by the page-change listener so the app bar offset listener
     * can reach the visible fragment.
     */
    private int mPageIndex = 0;
    /**
     * Latest course loaded successfully, null until the first success. getCourseFailure uses it to
     * choose a toast over the full error screen, and sharing does nothing while it is null.
     */
    private Course mCourse;
    private ShareBoxDialog mShareBoxDialog;

    public static void startActivity(Fragment fragment, String courseId){
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, courseId);
        intent.setClass(fragment.getActivity(), CourseActivity.class);
        fragment.startActivity(intent);
    }

    public static void startActivity(Context context, String courseId){
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, courseId);
        intent.setClass(context, CourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * The join flag set here is acted on only in onNewIntent, and only when the id matches and no
     * refresh is asked for.
     */
    public static void startActivityJoin(Context context, String courseId){
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(COURSE_JOIN, true);
        intent.setClass(context, CourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing isRefresh true makes onNewIntent reload the same course even though the id did not
     * change.
     */
    public static void startActivity(Context context, String courseId, boolean isRefresh){
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, courseId);
        intent.setClass(context, CourseActivity.class);
        intent.putExtra(COURSE_REFRESH, isRefresh);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        mIndicators = getResources().getStringArray(R.array.courseIndicator);
        courseId = getIntent().getStringExtra(COURSE_ID);

        // The result is not kept. The presenter is expected to call setPresenter with itself,
        // which mPresenter.getCourse below depends on.
        new CoursePresenter(this);

        mAuthorAdapter = new TeacherAdapter(getLayoutInflater());

        //点击返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // INVISIBLE keeps the textbook line's space until getCourseSucceed chooses VISIBLE or
        // GONE.
        tvTextBook.setVisibility(View.INVISIBLE);
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAuthorAdapter);

        // A limit of 4 keeps the selected tab plus four more alive, which covers all five tabs
        // added in getCourseSucceed.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mPageIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses. So
        // the current tab's refresh is opened only at 0 and closed at, for example, -1. Before the
        // first load mPageAdapter is null and nothing happens.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mPageAdapter != null) {
                    Fragment fragment = mPageAdapter.getItem(mPageIndex);
                    if (fragment instanceof OnRefreshChangeListener){
                        OnRefreshChangeListener listener = (OnRefreshChangeListener) fragment;
                        if (verticalOffset >= 0){
                            listener.openRefresh();
                        } else {
                            listener.closeRefresh();
                        }
                    }
                }
            }
        });

        // The collapsing toolbar shows the course title only when fully collapsed; in other states
        // the name shows in tvCourseName inside the header.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED){
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });

        multiStateView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first load uses the multi-state progress view, not a dialog. A failure here leads to
        // the full error screen because mCourse is still null.
        multiStateView.showProgress();
        mPresenter.getCourse(courseId);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra(COURSE_ID);
        boolean isRefresh = intent.getBooleanExtra(COURSE_REFRESH, false);
        // The checks run in order. A new non-empty id reloads that course, and any join flag is
        // ignored. The same id with refresh reloads it. Otherwise a join flag clicks btnJoin. For
        // example, same id, refresh false, join true leads to performClick. The join click
        // listener is attached only in getCourseSucceed for an unbought course with a price.
        if (!TextUtils.equals(id, courseId)
                && !TextUtils.isEmpty(id)){
            courseId = id;
            multiStateView.showProgress();
            mPresenter.getCourse(courseId);
        } else if (isRefresh){
            multiStateView.showProgress();
            mPresenter.getCourse(courseId);
        } else {
            boolean isJoin = intent.getBooleanExtra(COURSE_JOIN, false);
            if (isJoin){
                btnJoin.performClick();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.course_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share){
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after the activity's own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(CourseContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void getCourseSucceed(final Course course) {
        mCourse = course;

        // Closes the dialogs opened by loginSucceed and the free-join reload; the first load uses
        // the multi-state view instead.
        hideProgressDialog();
        if (mCourse != null) {
            multiStateView.showContent();

            collapsingToolbar.setTitle(course.getName());

            tvCourseName.setText(course.getName());

            if (TextUtils.isEmpty(course.getCover())){
                ivSurfacePlot.setVisibility(View.GONE);
            } else {
                ivSurfacePlot.setVisibility(View.VISIBLE);
                // The listener returns false in both callbacks, so Glide still sets the image or
                // its error drawable into ivSurfacePlot. On success, GaussImage.handle is given
                // the drawable and 16, and its result becomes the app bar background.
                GlideApp.with(ivSurfacePlot)
                        .load(course.getCover())
                        .placeholder(R.drawable.image_placeholder)
                        .fallback(R.drawable.image_placeholder)
                        .error(R.drawable.image_error)
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                GaussImage.handle(drawable, 16, new GaussImage.OnGaussResultListener() {
                                    @Override
                                    public void succeed(Drawable drawable) {
                                        appbar.setBackground(drawable);
                                    }
                                });
                                return false;
                            }
                        })
                        .into(ivSurfacePlot);
            }

            mAuthorAdapter.setAuthors(course.getAuthors());

            TextBook pb = course.getPb();
            if (pb != null){
                tvTextBook.setVisibility(View.VISIBLE);
                tvTextBook.setText(TextBook.geTextBookDes(pb));
            } else {
                tvTextBook.setVisibility(View.GONE);
            }

            // Formats the lesson-count string with the course's count.
            tvTotalLesson.setText(getResources().getString(R.string.text_course_lesson_num, course.getCount()));

            tvCourseBrief.setVisibility(View.GONE);


            // A bought course hides the join bar, so the pager's bottom margin is set to 0. The
            // unbought branch sets 44dp so the pager stays clear of the visible join bar. Both
            // casts need the pager's layout params to be CoordinatorLayout params.
            if (course.isHasBuy()){
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
                lp.bottomMargin = 0;
                viewPager.setLayoutParams(lp);

                layoutJoin.setVisibility(View.GONE);

                // A buy count of zero or less hides the count instead of showing 0.
                if (course.getBuyCount() <= 0){
                    tvJoinNum.setVisibility(View.GONE);
                } else {
                    tvJoinNum.setVisibility(View.VISIBLE);
                    tvJoinNum.setText(getResources().getString(R.string.text_course_join_num_purchased, course.getBuyCount()));
                }
            } else {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
                lp.bottomMargin = DensityUtil.dip2px(getApplication(), 44);
                viewPager.setLayoutParams(lp);

                layoutJoin.setVisibility(View.VISIBLE);

                tvJoinNum.setVisibility(View.GONE);

                if (course.getBuyCount() <= 0){
                    tvBuyNum.setVisibility(View.GONE);
                } else {
                    tvBuyNum.setVisibility(View.VISIBLE);
                    tvBuyNum.setText(getResources().getString(R.string.text_course_join_num_buy, course.getBuyCount()));
                }

                // With no price the button is disabled and no click listener is set in this
                // branch.
                if (mCourse.getPrice() == null) {
                    tvPrice.setText("暂无报价");
                    btnJoin.setEnabled(false);
                    btnJoin.setText("未开放");
                    tvOriginPrice.setVisibility(View.GONE);
                } else {
                    Price price = course.getPrice();
                    // A price of zero or less shows the free label in its own color. Otherwise the
                    // amount from MoneyUtils.getMoney is formatted and passed through
                    // getMoneyText.
                    if (price.getPrice() <= 0){
                        tvPrice.setText(R.string.text_money_free);
                        tvPrice.setTextColor(getResources().getColor(R.color.money_free));
                    } else {
                        tvPrice.setText(getMoneyText(getString(R.string.text_money_format1, MoneyUtils.getMoney(price.getPrice())), this));
                        tvPrice.setTextColor(getResources().getColor(R.color.theme_color));
                    }

                    // Exact double comparison: a discount of 1.0 hides the original price, and any
                    // other value, for example 0.8, shows prime struck through.
                    if (price.getDiscount() == 1.0){
                        tvOriginPrice.setVisibility(View.GONE);
                    } else {
                        tvOriginPrice.setVisibility(View.VISIBLE);
                        tvOriginPrice.setText(getString(R.string.text_money_format1, MoneyUtils.getMoney(price.getPrime())));
                    }

                    btnJoin.setEnabled(true);
                    btnJoin.setText("加入学习");
                    // The listener keeps the course from this load. A later reload replaces it,
                    // because this method sets a new listener on each pass through this branch.
                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!course.isHasBuy()){
                                //如果进入这个页面，说明没有购买
                                showProgressDialog("加入中...");
                                mPresenter.join(courseId);
                            }
                        }
                    });
                }
            }

            // A new adapter is built on every successful load. So the reload after a free join
            // rebuilds all five tabs, and the comment tab gets the new bought flag. mIndicators
            // must hold at least five titles.
            mPageAdapter = new BFragmentAdapter(getSupportFragmentManager());
            mPageAdapter.addFragment(HtmlContentFragment.newInstance(mCourse.getSummary()), mIndicators[0]);
            mPageAdapter.addFragment(CatalogFragment.newInstance(courseId), mIndicators[1]);
            mPageAdapter.addFragment(QuestionFragment2.newInstance(mCourse), mIndicators[2]);
            mPageAdapter.addFragment(CommentFragment2.newCourseInstance(courseId, mCourse.isHasBuy()), mIndicators[3]);
            mPageAdapter.addFragment(MoreFragment.newInstance(courseId), mIndicators[4]);
            viewPager.setAdapter(mPageAdapter);
            tabs.setupWithViewPager(viewPager);


        } else {
            multiStateView.showEmpty("没有课程记录");
        }

    }

    /**
     * Sets only the first character to 16sp and leaves the rest at the view's size. For example,
     * in a formatted "X12.00" only "X" is resized. text must hold at least one character for the
     * 0..1 span.
     */
    private SpannableString getMoneyText(String text, Context context){

        SpannableString sp = new SpannableString(text);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtil.convertSpToPixels(16, context)), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void getCourseFailure(String error) {
        hideProgressDialog();
        // Once a course is on screen, a failed reload only shows a toast and keeps the old
        // content. On the first load the error screen offers a retry that runs getCourse again.
        if (mCourse != null) {
            showToast(error);

        } else {
            multiStateView.showErrorState(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multiStateView.showProgress();
                    mPresenter.getCourse(courseId);
                }
            });
        }
    }

    @Override
    public void joinSucceed(PreviewCourseOrder order) {
        hideProgressDialog();
        // A free order is joined at once, so the course is reloaded to show the bought state. A
        // paid order goes to SettlementActivity with the order.
        if (order.isFree()){
            showProgressDialog("刷新中...");
            mPresenter.getCourse(courseId);
        } else {
            SettlementActivity.startActivity(this, order);
        }

    }

    @Override
    public void joinFailure(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    protected void loginSucceed() {
        // Reloads the course under the new login, behind a blocking dialog that getCourseSucceed
        // or getCourseFailure closes.
        super.loginSucceed();
        showProgressDialog("同步中...");
        mPresenter.getCourse(courseId);
    }

    @Override
    public void navigationToLogin() {
        // Closes any open progress dialog, such as the one from a join, before moving to login.
        hideProgressDialog();
        super.navigationToLogin();
    }

    private void showShareDialog(){
        // The dialog is created on first use and reused by every later share.
        if (mShareBoxDialog == null){
            mShareBoxDialog = new ShareBoxDialog(this);
        }

        mShareBoxDialog.show(listener);
    }

    /**
     * Does nothing until a course has loaded. A progress dialog is shown when sharing starts and
     * hidden on success.
     */
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay shareWay) {
            if (mCourse != null){
                shareWay.share(CourseActivity.this, new CourseShare(mCourse), new ShareWay.OnShareListener() {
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

}
