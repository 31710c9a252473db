/*
 * Looks up each view of the course screen's layout and stores it into the matching field of a
 * CourseActivity, then clears those fields again on unbind. The one-argument constructor delegates
 * to the two-argument one, using the window's decor view as the search root. Both constructors
 * rely on ButterKnife's Utils.findRequiredViewAsType, so a missing id or a view of the wrong class
 * fails at bind time with an exception naming the field, rather than leaving a null. unbind may
 * run only once: it nulls the target reference first and then every field it set.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiModeView;

public class CourseActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; once it is null, the bindings count as cleared.
     */
    private CourseActivity target;

    @UiThread
    public CourseActivity_ViewBinding(CourseActivity target) {
        // The decor view is the window's root, so every id in the activity's content can be found
        // from it. The content view must already be set when this runs, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseActivity_ViewBinding(CourseActivity target, View source) {
        this.target = target;

        target.ivSurfacePlot = Utils.findRequiredViewAsType(source, R.id.iv_surfacePlot, "field 'ivSurfacePlot'", ImageView.class);
        target.tvTextBook = Utils.findRequiredViewAsType(source, R.id.tv_textBook, "field 'tvTextBook'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutTeacher = Utils.findRequiredViewAsType(source, R.id.layout_teacher, "field 'layoutTeacher'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Uses the framework id android.R.id.tabs rather than the app's R, so the layout must
        // declare its TabLayout with that id.
        target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvTotalLesson = Utils.findRequiredViewAsType(source, R.id.tv_total_lesson, "field 'tvTotalLesson'", TextView.class);
        target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
        target.layoutJoin = Utils.findRequiredViewAsType(source, R.id.layout_join, "field 'layoutJoin'", RelativeLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The field is typed MultiModeView from the library package, so the view with this id must
        // be that class or a subclass of it.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
        target.tvCourseBrief = Utils.findRequiredViewAsType(source, R.id.course_brief, "field 'tvCourseBrief'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseActivity target = this.target;
        // A second unbind call, made after the first has cleared target, throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSurfacePlot = null;
        target.tvTextBook = null;
        target.recyclerView = null;
        target.layoutTeacher = null;
        target.toolbar = null;
        target.tabs = null;
        target.viewPager = null;
        target.tvPrice = null;
        target.tvOriginPrice = null;
        target.tvTotalLesson = null;
        target.btnJoin = null;
        target.layoutJoin = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.multiStateView = null;
        target.tvBuyNum = null;
        target.tvCourseName = null;
        target.tvJoinNum = null;
        target.tvCourseBrief = null;
    }
}
