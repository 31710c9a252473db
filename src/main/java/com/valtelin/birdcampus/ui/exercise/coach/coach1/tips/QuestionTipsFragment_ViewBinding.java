/*
 * Binds the tips fragment's list and four buttons. All four buttons share one debounced listener
 * that calls onViewClicked with the tapped view. Three of the buttons also become fields of the
 * fragment; the show-all button is held only here. unbind nulls the fragment's fields and then
 * removes the shared listener from each of the four views.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1.tips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds the tips list and its close, previous, next and show-all buttons.
 */
public class QuestionTipsFragment_ViewBinding implements Unbinder {
    private QuestionTipsFragment target;

    private View viewClosed;
    private View viewPrevious;
    private View viewNext;
    private View viewAll;

    @UiThread
    public QuestionTipsFragment_ViewBinding(final QuestionTipsFragment target, View source) {
        this.target = target;

        // One listener instance serves all four buttons, so onViewClicked must branch on the
        // tapped view's id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        View view;
        view = Utils.findRequiredView(source, R.id.iv_closed, "field 'ivClosed' and method 'onViewClicked'");
        target.ivClosed = Utils.castView(view, R.id.iv_closed, "field 'ivClosed'", ImageView.class);
        viewClosed = view;
        view.setOnClickListener(listener);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onViewClicked'");
        target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
        viewPrevious = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(listener);
        // Only a method is bound to this id, so the fragment has no field for it and viewAll is
        // its only reference.
        view = Utils.findRequiredView(source, R.id.btn_tips_all, "method 'onViewClicked'");
        viewAll = view;
        view.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionTipsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.ivClosed = null;
        target.recyclerView = null;
        target.btnPrevious = null;
        target.btnNext = null;

        // The shared listener must come off every one of the four views; one left behind would
        // keep the fragment reachable from that view.
        viewClosed.setOnClickListener(null);
        viewClosed = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
    }
}
