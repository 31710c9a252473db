/*
 * Connects SystemSettingFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it in the fragment. For each clickable view it
 * also attaches a debouncing listener that calls the matching handler. Those clickable views are
 * kept in fields here so unbind can remove their listeners later. unbind clears everything and may
 * be called only once per binding.
 */
package com.valtelin.birdcampus.ui.mycenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OperationItemView;
import com.valtelin.birdcampus.widget.OperationItemView2;

public class SystemSettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value marks the binding as already released.
     */
    private SystemSettingFragment target;
    /**
     * Clickable views are kept only so unbind can detach their listeners; the toolbar has no
     * listener and so no field here.
     */
    private View view2131296380;
    private View view2131296684;
    private View view2131296696;
    private View view2131296708;
    private View view2131296705;
    private View view2131296794;

    @UiThread
    public SystemSettingFragment_ViewBinding(final SystemSettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_quite_login, "field 'btnQuiteLogin' and method 'onBtnQuiteLoginClicked'");
        target.btnQuiteLogin = Utils.castView(view, R.id.btn_quite_login, "field 'btnQuiteLogin'", TextView.class);
        view2131296380 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnQuiteLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_about, "field 'operateAbout' and method 'onOperateAboutClicked'");
        target.operateAbout = Utils.castView(view, R.id.operate_about, "field 'operateAbout'", OperationItemView.class);
        view2131296684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateAboutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_feedback, "field 'operateFeedback' and method 'onOperateFeedbackClicked'");
        target.operateFeedback = Utils.castView(view, R.id.operate_feedback, "field 'operateFeedback'", OperationItemView.class);
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_upgrade, "field 'operateUpgrade' and method 'onOperateUpgradeClicked'");
        target.operateUpgrade = Utils.castView(view, R.id.operate_upgrade, "field 'operateUpgrade'", OperationItemView2.class);
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateUpgradeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.operate_phone_server, "field 'operatePhoneServer' and method 'onOperatePhoneServerClicked'");
        target.operatePhoneServer = Utils.castView(view, R.id.operate_phone_server, "field 'operatePhoneServer'", OperationItemView2.class);
        view2131296705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperatePhoneServerClicked();
            }
        });
        // The toolbar is bound by type only, with no click handler.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.switch_download, "field 'switchDownload' and method 'onViewClicked'");
        target.switchDownload = Utils.castView(view, R.id.switch_download, "field 'switchDownload'", Switch.class);
        view2131296794 = view;
        // The switch forwards to onViewClicked, which saves its checked state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemSettingFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields stops it from holding views of a destroyed layout; code
        // that reaches them after onDestroyView sees null.
        target.btnQuiteLogin = null;
        target.operateAbout = null;
        target.operateFeedback = null;
        target.operateUpgrade = null;
        target.operatePhoneServer = null;
        target.toolbar = null;
        target.switchDownload = null;

        // Each listener is removed so the view no longer reaches the fragment through target.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
    }
}
