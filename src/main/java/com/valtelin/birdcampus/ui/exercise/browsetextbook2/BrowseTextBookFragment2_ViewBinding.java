/*
 * Connects BrowseTextBookFragment2 to its layout. Ten view fields are looked up in the given root,
 * and two image buttons get debounced click listeners that call back into the fragment. The
 * clicked views are also kept in this object. That lets unbind, after nulling the fragment's
 * fields, detach their listeners, whose closures hold the fragment.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

/**
 * Binds the fragment's drawer, header, grid and state views, and the two drawer buttons.
 */
public class BrowseTextBookFragment2_ViewBinding implements Unbinder {
    private BrowseTextBookFragment2 target;

    /**
     * Own references to the two clickable views. The menu button has no field in the fragment, so
     * this is the only place it is kept.
     */
    private View viewOpenPublisher;
    private View viewOpenMenu;

    @UiThread
    public BrowseTextBookFragment2_ViewBinding(final BrowseTextBookFragment2 target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so that one view object is both stored as a field and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_open_publisher, "field 'ivOpenPublisher' and method 'onViewClicked'");
        target.ivOpenPublisher = Utils.castView(view, R.id.iv_open_publisher, "field 'ivOpenPublisher'", ImageView.class);
        viewOpenPublisher = view;
        // The debouncing listener drops a tap that comes hard on the heels of another, so
        // onViewClicked is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.gvTextbook = Utils.findRequiredViewAsType(source, R.id.gv_textbook, "field 'gvTextbook'", RecyclerView.class);
        target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", FrameLayout.class);
        target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
        // Only a method is bound to the menu button, so its description names no field.
        view = Utils.findRequiredView(source, R.id.iv_open_menu, "method 'onIvOpenMenuClicked'");
        viewOpenMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvOpenMenuClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseTextBookFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpenPublisher = null;
        target.tvType = null;
        target.tvPublisher = null;
        target.multiStateView = null;
        target.gvTextbook = null;
        target.leftDrawer = null;
        target.rightDrawer = null;
        target.drawerLayout = null;
        target.toolbar = null;
        target.contentFrame = null;

        // Listeners are removed after the fields are nulled. Both stored views are non-null here
        // because the constructor either set both or threw.
        viewOpenPublisher.setOnClickListener(null);
        viewOpenPublisher = null;
        viewOpenMenu.setOnClickListener(null);
        viewOpenMenu = null;
    }
}
