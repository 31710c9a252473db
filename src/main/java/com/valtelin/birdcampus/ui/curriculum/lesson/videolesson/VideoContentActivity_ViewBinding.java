/*
 * Binds VideoContentActivity's player, tabs, pager, mode view, list, close control, content and
 * landscape panels, fragment container and toolbar, and nulls them all in unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. No click handlers are wired; unbind throws if called twice.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.player.VideoPlayView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds VideoContentActivity's views by id; unbind undoes it.
 */
public class VideoContentActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind.
   */
  private VideoContentActivity target;

  @UiThread
  public VideoContentActivity_ViewBinding(VideoContentActivity target) {
    // Delegates with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoContentActivity_ViewBinding(VideoContentActivity target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoPlayView'", VideoPlayView.class);
    // The tab layout is looked up under the platform id android.R.id.tabs, not an app id.
    target.tab = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tab'", TabLayout.class);
    // The multiStateView field is typed MultiModeView here.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The iv_closed id is read as a TextView, so the layout must use a TextView or a subclass
    // there.
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // Required like the rest: a layout without the landscape panel or fragment container fails
    // here.
    target.layoutLandscape = Utils.findRequiredViewAsType(source, R.id.layout_landscape, "field 'layoutLandscape'", FrameLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first lets a repeat call hit the guard above.
    this.target = null;

    target.videoPlayView = null;
    target.tab = null;
    target.viewPager = null;
    target.tab = null;
    target.multiStateView = null;
    target.listView = null;
    target.ivClosed = null;
    target.layoutContent = null;
    target.layoutLandscape = null;
    target.fragmentContainer = null;
    target.toolbar = null;
  }
}
