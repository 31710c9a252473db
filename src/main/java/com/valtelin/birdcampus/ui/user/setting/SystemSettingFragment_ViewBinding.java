/*
 * Connects SystemSettingFragment's bound fields and click handlers to views in its inflated
 * layout, and undoes that when unbind runs. The constructor finds each view by id, casts it into
 * the matching fragment field and, for five of them, installs a listener that forwards taps to the
 * fragment's handler. Those five views are also kept here so unbind can remove their listeners
 * after clearing the fragment fields.
 */
package com.valtelin.birdcampus.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OperationItemView;
import com.valtelin.birdcampus.widget.OperationItemView2;

public class SystemSettingFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; it doubles as the guard against a second unbind.
     */
    private SystemSettingFragment target;

    /**
     * Kept only to detach click listeners in unbind; the toolbar has no listener and is not kept.
     */
    private View view2131296359;
    private View view2131296642;
    private View view2131296652;
    private View view2131296664;
    private View view2131296661;

    @UiThread
    public SystemSettingFragment_ViewBinding(final SystemSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, using the quoted text to
        // describe which field and method needed it.
        view = Utils.findRequiredView(source, R.id.btn_quite_login, "field 'btnQuiteLogin' and method 'onBtnQuiteLoginClicked'");
        target.btnQuiteLogin = Utils.castView(view, R.id.btn_quite_login, "field 'btnQuiteLogin'", TextView.class);
        view2131296359 = view;
        // DebouncingOnClickListener ignores further taps that arrive right after one it has
        // handled, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnQuiteLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_about, "field 'operateAbout' and method 'onOperateAboutClicked'");
        target.operateAbout = Utils.castView(view, R.id.operate_about, "field 'operateAbout'", OperationItemView.class);
        view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateAboutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_feedback, "field 'operateFeedback' and method 'onOperateFeedbackClicked'");
        target.operateFeedback = Utils.castView(view, R.id.operate_feedback, "field 'operateFeedback'", OperationItemView.class);
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_upgrade, "field 'operateUpgrade' and method 'onOperateUpgradeClicked'");
        target.operateUpgrade = Utils.castView(view, R.id.operate_upgrade, "field 'operateUpgrade'", OperationItemView2.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateUpgradeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_phone_server, "field 'operatePhoneServer' and method 'onOperatePhoneServerClicked'");
        target.operatePhoneServer = Utils.castView(view, R.id.operate_phone_server, "field 'operatePhoneServer'", OperationItemView2.class);
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperatePhoneServerClicked();
            }
        });
        // The toolbar only needs its field set, with no click binding.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemSettingFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment holding views after its view is destroyed.
        target.btnQuiteLogin = null;
        target.operateAbout = null;
        target.operateFeedback = null;
        target.operateUpgrade = null;
        target.operatePhoneServer = null;
        target.toolbar = null;

        // The listeners reference the fragment, so removing them keeps the views from holding it.
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296642.setOnClickListener(null);
        view2131296642 = null;
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
    }
}
