/*
 * Binds ExerciseCoachFragment2's toolbar, web view, state view and confirm button. Taps on the
 * button go to onBtnConfirmClicked, which takes no argument since it serves only this button.
 * unbind undoes this in order: fields first, then the button's listener.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

/**
 * Binds the coach page's toolbar, web view, state view and correction button.
 */
public class ExerciseCoachFragment2_ViewBinding implements Unbinder {
    private ExerciseCoachFragment2 target;

    /**
     * Held for unbind, which still needs the button after btnConfirm has been nulled.
     */
    private View viewConfirm;

    @UiThread
    public ExerciseCoachFragment2_ViewBinding(final ExerciseCoachFragment2 target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Only the reference is bound; the web view's settings and loading are up to the fragment.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseCoachFragment2 target = this.target;
        // Throws on a repeated unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.multiStateView = null;
        target.btnConfirm = null;

        // Detaching the listener drops its captured reference to the fragment.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
