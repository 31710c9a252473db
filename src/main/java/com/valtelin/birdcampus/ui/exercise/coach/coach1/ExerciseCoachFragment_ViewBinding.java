/*
 * Binds five views of ExerciseCoachFragment and sends taps on two of them, the toolbar and the
 * confirm button, to the fragment's single onViewClicked. That method gets the tapped view so it
 * can tell them apart. The two views are also held here so unbind can remove their listeners after
 * clearing the fragment's fields.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds the exercise header, question container, toolbar and correction button.
 */
public class ExerciseCoachFragment_ViewBinding implements Unbinder {
    private ExerciseCoachFragment target;

    /**
     * Kept only for unbind, which nulls the fragment's own fields first.
     */
    private View viewToolbar;
    private View viewConfirm;

    @UiThread
    public ExerciseCoachFragment_ViewBinding(final ExerciseCoachFragment target, View source) {
        this.target = target;

        View view;
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvExerciseDes = Utils.findRequiredViewAsType(source, R.id.tv_exercise_des, "field 'tvExerciseDes'", TextView.class);
        // The whole toolbar is clickable, and its tap goes to the same handler as the confirm
        // button.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets the shared handler check which view was tapped.
                target.onViewClicked(p0);
            }
        });
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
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
        ExerciseCoachFragment target = this.target;
        // Target doubles as the bound flag, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNum = null;
        target.tvExerciseDes = null;
        target.toolbar = null;
        target.layoutContent = null;
        target.btnConfirm = null;

        // Detaching both listeners drops the closures that refer to the fragment.
        viewToolbar.setOnClickListener(null);
        viewToolbar = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
