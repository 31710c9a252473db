/*
 * Binds QuestionAnswerActivity's toolbar, indicator, pager and confirm button, and sends the
 * button's taps to onViewClicked through a debounced listener. The one-argument constructor binds
 * against the activity's decor view. unbind clears the four fields and the listener, and a second
 * unbind throws.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

/**
 * Binds the answer pages' toolbar, tab indicator, pager and correction button.
 */
public class QuestionAnswerActivity_ViewBinding implements Unbinder {
    private QuestionAnswerActivity target;

    /**
     * The confirm button is also stored here because unbind still needs it after the activity's
     * field has been nulled.
     */
    private View viewConfirm;

    @UiThread
    public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target) {
        // The decor view covers the whole window, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionAnswerActivity_ViewBinding(final QuestionAnswerActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Looked up as a plain View first, so one reference serves for both the cast field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionAnswerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.indicator = null;
        target.viewPager = null;
        target.btnConfirm = null;

        // Removing the listener lets go of the anonymous class that captures target.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
