/*
 * Connects TopicActivity's annotated fields to their views in the inflated layout and attaches
 * click listeners for the two annotated click handlers, then undoes all of it in unbind. The
 * single-argument constructor binds against the window's decor view, so it must run after
 * setContentView, which is why the activity binds right after setting its layout. Each lookup is a
 * required lookup and fails fast if the id is absent or the view has a different type. The two
 * clickable views are kept in fields so unbind can detach their listeners as well as clearing
 * every field.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.MultiModeView;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private TopicActivity target;

  /**
   * References to the two clickable views, needed only so unbind can remove their listeners.
   */
  private View layoutTeacherView;
  private View layoutCheckView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Uses the activity's whole window as the search root for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_teacher, "field 'layoutTeacher' and method 'onViewTeacherClick'");
    target.layoutTeacher = Utils.castView(view, R.id.layout_teacher, "field 'layoutTeacher'", LinearLayout.class);
    layoutTeacherView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so the handler runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewTeacherClick();
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
    target.checkCollect = Utils.findRequiredViewAsType(source, R.id.check_collect, "field 'checkCollect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_check, "field 'layoutCheck' and method 'onViewClicked'");
    target.layoutCheck = Utils.castView(view, R.id.layout_check, "field 'layoutCheck'", FrameLayout.class);
    layoutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A binding can be cleared only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentNum = null;
    target.tvName = null;
    target.ivTeacher = null;
    target.tvTeacher = null;
    target.tvGrade = null;
    target.layoutTeacher = null;
    target.tvDescribe = null;
    target.multiStateView = null;
    target.checkCollect = null;
    target.layoutCheck = null;
    target.ivPicture = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.recyclerView = null;
    target.mainContent = null;

    // Detaching the listeners drops their references to the activity along with the cleared
    // fields.
    layoutTeacherView.setOnClickListener(null);
    layoutTeacherView = null;
    layoutCheckView.setOnClickListener(null);
    layoutCheckView = null;
  }
}
