/*
 * Connects CourseFragment to its layout: the constructor finds twelve views by resource id and
 * assigns them to the fragment's fields, and unbind sets the same twelve fields back to null. The
 * binding holds only the target reference. unbind clears that reference first, so a second call
 * fails with IllegalStateException instead of quietly running again. The constructor needs the
 * fully inflated root as source, and every field it assigns has to be cleared in unbind.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CourseFragment's views by id; unbind undoes it.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * The source view must already contain every id below. Each lookup throws, naming the quoted
   * field, if its view is missing or is not of the stated class, so a layout that drops or retypes
   * a view fails at bind time rather than later.
   */
  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivSurfacePlot = Utils.findRequiredViewAsType(source, R.id.iv_surfacePlot, "field 'ivSurfacePlot'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTotalLesson = Utils.findRequiredViewAsType(source, R.id.tv_total_lesson, "field 'tvTotalLesson'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.layoutJoin = Utils.findRequiredViewAsType(source, R.id.layout_join, "field 'layoutJoin'", RelativeLayout.class);
    target.tvTextBook = Utils.findRequiredViewAsType(source, R.id.tv_textBook, "field 'tvTextBook'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clearing the fields stops the fragment from holding views after its view hierarchy is gone;
   * this list must stay in step with the assignments in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.toolbar = null;
    target.ivSurfacePlot = null;
    target.indicator = null;
    target.viewPager = null;
    target.tvTotalLesson = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.btnJoin = null;
    target.layoutJoin = null;
    target.tvTextBook = null;
    target.recyclerView = null;
  }
}
