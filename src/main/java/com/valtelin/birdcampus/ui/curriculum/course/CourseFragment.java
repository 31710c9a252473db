/*
 * Shows the detail page for one course, identified by the course id passed to newInstance.
 * onCreate reads that id, creates the presenter and registers on the EventBus. onCreateView binds
 * the views, and onViewCreated sets them up and asks the presenter for the course. The reply
 * arrives in getCourseSucceed or getCourseFailure. A success fills the header, the teacher list,
 * the join bar with its price, and rebuilds the five tab pages from mFragments, which the inner
 * pager adapter reads. The course is loaded again after a matching payment event, after login and
 * after joining a free course.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.PayCompleteEvent;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.curriculum.TextBook;
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.ui.curriculum.course.catalog.CatalogFragment;
import com.valtelin.birdcampus.ui.curriculum.course.comments.CommentFragment;
import com.valtelin.birdcampus.ui.curriculum.course.introduction.IntroductionFragment;
import com.valtelin.birdcampus.ui.curriculum.course.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.course.question.QuestionFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.settlement.SettlementActivity;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.ImageUtils;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.birdcampus.widget.CoureDrawableBar;
import com.valtelin.birdcampus.widget.CourseTransitionTextListener;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseLoginFragment
        implements CourseContract.View {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_surfacePlot)
    ImageView ivSurfacePlot;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_total_lesson)
    TextView tvTotalLesson;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.layout_join)
    RelativeLayout layoutJoin;
    @BindView(R.id.tv_textBook)
    TextView tvTextBook;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView, so it only holds the bindings of the
     * current view.
     */
    Unbinder unbinder;

    /**
     * Switches multiStateView between progress, content, empty and error; it is attached to the
     * view in onViewCreated.
     */
    private MultiStateHelper mMultiStateHelper;
    /**
     * Assigned only through setPresenter; the CoursePresenter built in onCreate is not stored here
     * directly.
     */
    private CourseContract.Presenter mPresenter;

    /**
     * Tab labels, in the same order as the pages added to mFragments in getCourseSucceed.
     */
    private String[] mIndicators={"简介","课时","讨论","评论","更多"};
    /**
     * Shared with CoursePageAdapter; cleared and refilled on each successful load.
     */
    private List<Fragment> mFragments = new ArrayList<>(mIndicators.length);

    private CoursePageAdapter mPageAdapter;
    private IndicatorViewPager mIndicatorViewPager;

    private static final String COURSE_ID = "courseId";
    private String mCourseId;

    /**
     * Stays null until the first successful load; getCourseFailure uses it to choose between a
     * toast and a full error screen.
     */
    private Course mCourse;

    /**
     * Built once per fragment instance in onCreate; onViewCreated attaches it to recyclerView.
     */
    private TeacherAdapter mAuthorAdapter;

    /**
     * The id is kept in the arguments Bundle, so Android hands it back when it recreates the
     * fragment.
     */
    public static CourseFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, cid);
        CourseFragment courseFragment = new CourseFragment();
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was created through newInstance; otherwise getArguments has no
        // Bundle.
        mCourseId = getArguments().getString(COURSE_ID);
        mMultiStateHelper = new MultiStateHelper();
        new CoursePresenter(this);
        mAuthorAdapter = new TeacherAdapter(getActivity().getLayoutInflater());
        // Registered here and unregistered in onDestroy, so both @Subscribe methods get events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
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
                getActivity().finish();
            }
        });

        tvTextBook.setVisibility(View.INVISIBLE); //加载完成后显示
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        mMultiStateHelper.setMultiStateView(multiStateView);

        // Teachers are listed in one horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAuthorAdapter);

        indicator.setScrollBar(new CoureDrawableBar(getActivity()));
        indicator.setOnTransitionListener(new CourseTransitionTextListener());
        mMultiStateHelper.showProgress();
        // The presenter replies through getCourseSucceed or getCourseFailure.
        mPresenter.getCourse(mCourseId); //获取课程

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coursePayComplete(PayCompleteEvent event){
        String coruseId = event.courseId;
        Log.e("lmk","课程支付成功："+coruseId+":"+mCourseId);
        // TextUtils.equals also treats two null ids as equal.
        if(TextUtils.equals(coruseId,mCourseId)){
            mMultiStateHelper.showProgress(); //页面显示进度条
            mPresenter.getCourse(mCourseId); //刷新课程
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told when the view goes away, before the views are unbound.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribes to the same event type as coursePayComplete, so a matching event runs both. This
     * one opens a dialog that getCourseSucceed or getCourseFailure later hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payComplete(PayCompleteEvent event){
        if(TextUtils.equals(event.courseId,mCourseId)){
            showProgressDialog("同步中...");
            mPresenter.getCourse(mCourseId);
        }
    }

    @Override
    public void setPresenter(CourseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCourseSucceed(Course course) {
        mCourse = course;
        // Closes any dialog opened by payComplete, loginSucceed or joinSucceed before the result
        // is shown.
        hideProgressDialog();
        if(mCourse!=null) {
            mMultiStateHelper.showContent();
            toolbar.setTitle(course.getName());
            // The cover falls back to the default image while loading, when the cover is null and
            // when loading fails.
            GlideApp.with(ivSurfacePlot)
                    .load(course.getCover())
                    .placeholder(R.mipmap.course_default_cover)
                    .fallback(R.mipmap.course_default_cover)
                    .error(R.mipmap.course_default_cover)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still put the error image into the
                            // ImageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A reduced-quality bitmap is made just for colour sampling and is
                            // recycled once the palette is done.
                            Bitmap bitmap = ImageUtils.lowQualityrDawable2Bitmap(resource);
                            Palette.Builder builder = Palette.from(bitmap);
                            // The palette is worked out asynchronously, and the colours are
                            // applied in the callback.
                            builder.generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    Palette.Swatch vibrant = palette.getDominantSwatch();
                                    if (vibrant != null) {
                                        // The title text colour of the dominant swatch is darkened
                                        // by colorBurn and then used for the textbook name and the
                                        // teacher names. If there is no dominant swatch, their
                                        // colours stay as they are.
                                        int color = AndroidUtils.colorBurn(vibrant.getTitleTextColor());
                                        tvTextBook.setTextColor(color);
                                        mAuthorAdapter.setTextColor(color);
                                    }
                                    bitmap.recycle();
                                }
                            });
                            // Returning false lets Glide go on to set the drawable into
                            // ivSurfacePlot.
                            return false;
                        }
                    })
                    .into(ivSurfacePlot);
            mAuthorAdapter.setAuthors(course.getAuthors());
            TextBook textBook = course.getPb();
            // Shown only now, since onViewCreated hid it until data arrives.
            tvTextBook.setVisibility(View.VISIBLE);
            tvTextBook.setText(textBook.getName());

            // Once bought, the whole join bar is hidden, and the price and button are left as they
            // are.
            if(course.isHasBuy()){//已经加入课程
                layoutJoin.setVisibility(View.GONE);
            }else{//没有加入课程
                layoutJoin.setVisibility(View.VISIBLE);
                tvTotalLesson.setText(getResources().
                        getString(R.string.text_course_lesson_num,course.getCount()));
                // With no price object, the button is disabled and no click listener is set in
                // this pass.
                if(mCourse.getPrice()==null){
                    tvPrice.setText("暂无价格");
                    btnJoin.setEnabled(false);
                    btnJoin.setText("未开放");
                }else{
                    Price price = course.getPrice();
                    // Any price at or below zero counts as free; for example, 0 shows the free
                    // label in the free colour, while a positive amount is formatted by MoneyUtils
                    // in the theme colour.
                    if(price.getPrice()<=0){
                        tvPrice.setText(R.string.text_money_free); //免费
                        tvPrice.setTextColor(getResources()
                                .getColor(R.color.money_free));
                    }else {//付费
                        tvPrice.setText(getString(R.string.text_money_format1,
                                MoneyUtils.getMoney(price.getPrice())));//真实费用
                        tvPrice.setTextColor(getResources()
                                .getColor(R.color.theme_color));
                    }

                    // Only a discount of exactly 1.0 hides the original price; for example, 0.8
                    // shows the prime price struck through next to the real price.
                    if(price.getDiscount()==1.0){
                        tvOriginPrice.setVisibility(View.GONE);//隐藏原始费用
                    }else{
                        tvOriginPrice.setVisibility(View.VISIBLE);
                        tvOriginPrice.setText(getString(R.string.text_money_format1,
                                MoneyUtils.getMoney(price.getPrime())));//原始费用
                    }
                    btnJoin.setEnabled(true);
                    btnJoin.setText("加入");
                    // A new listener replaces the old one on each load; joining goes through the
                    // presenter, which answers through joinSucceed or joinFailure.
                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgressDialog("加入中...");
                            mPresenter.join(mCourseId);
                        }
                    });
                }
            }

            // All five pages are rebuilt on each load so that they get the new Course, including
            // its hasBuy flag for CommentFragment.
            mFragments.clear();
            mFragments.add(IntroductionFragment.newInstance(mCourse));
            mFragments.add(CatalogFragment.newInstance(mCourseId));
            mFragments.add(QuestionFragment.newInstance(mCourse));
            mFragments.add(CommentFragment.newInstance(mCourseId,mCourse.isHasBuy()));
            mFragments.add(MoreFragment.newInstance(mCourseId));

            // A new adapter and IndicatorViewPager are created each time, using the child fragment
            // manager so the pages belong to this fragment.
            mPageAdapter = new CoursePageAdapter(getChildFragmentManager());
            mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
            mIndicatorViewPager.setAdapter(mPageAdapter);
            mIndicatorViewPager.setCurrentItem(0, false);//不显示动画
        }else{
            mMultiStateHelper.showEmpty("没有课程记录");
        }

    }

    @Override
    public void getCourseFailure(String message) {
        hideProgressDialog();
        // If a course is already on screen, a failed refresh only shows a toast and keeps the old
        // content; otherwise the error state offers a retry that loads the course again.
        if(mCourse!=null){
            showToast(message);
        }else {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.getCourse(mCourseId);
                }
            });
        }
    }

    @Override
    public void joinSucceed(PreviewCourseOrder order) {
        hideProgressDialog();
        // A free order goes straight to reloading the course, so the page can show its bought
        // state. A paid order opens the settlement screen, and a PayCompleteEvent with this id
        // later triggers a reload.
        if(order.isFree()){
            showProgressDialog("刷新中...");
            mPresenter.getCourse(mCourseId);
        }else {
            SettlementActivity.startActivity(this, order);
        }
    }

    @Override
    public void joinFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    protected void loginSucceed() {
        // After login, the course is loaded again so that fields such as hasBuy match the
        // signed-in user.
        super.loginSucceed();
        showProgressDialog("同步中...");
        mPresenter.getCourse(mCourseId); //获取课程
    }

    @Override
    public void navigationToLogin() {
        // Hides any open dialog before the base class navigates to login.
        hideProgressDialog();
        super.navigationToLogin();
    }

    /**
     * Exposes mFragments as pages and builds one text tab per page.
     */
    private class CoursePageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public CoursePageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public int getCount() {
            // Reads the shared list, so the count follows whatever getCourseSucceed last put in
            // it.
            return mFragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; a new one is inflated only when there is none.
            if (convertView == null) { //填充布局文件
                convertView = LayoutInflater.from(CourseFragment.this.getContext())
                        .inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dip2px(CourseFragment.this.getContext(), 44)));

            // The modulo keeps the index within the label array; with five pages, positions 0 to 4
            // map straight to the five labels.
            textView.setText(mIndicators[position % mIndicators.length]);
            // 15 dp of horizontal padding and 6 dp of vertical padding, converted to pixels for
            // this screen's density.
            int padding = DensityUtil.dip2px(CourseFragment.this.getActivity(),15);
            int paddingTopAndBottom = DensityUtil.dip2px(CourseFragment.this.getActivity(), 6);
            textView.setPadding(padding, paddingTopAndBottom,
                    padding,
                    paddingTopAndBottom);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instance stored in mFragments, so a reload shows the pages built from
            // the new course.
            return mFragments.get(position);
        }
    }

}
