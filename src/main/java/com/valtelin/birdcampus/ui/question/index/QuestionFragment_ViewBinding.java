/*
 * Connects a QuestionFragment to its inflated layout. The constructor looks up the indicator,
 * pager and toolbar by id and type and stores them in the fragment's package-visible fields. It
 * then attaches a debounced listener to the ask button that calls onViewClicked. unbind reverses
 * every assignment and detaches the listener, and calling it a second time fails.
 */
package com.valtelin.birdcampus.ui.question.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    /**
     * Keeps the ask button view so unbind can remove its click listener.
     */
    private View view2131296330;

    @UiThread
    public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so a mismatched layout fails at bind time, not later in the fragment.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view2131296330 = Utils.findRequiredView(source, R.id.btn_ask_question, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the ask
        // screen twice.
        view2131296330.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionFragment target = this.target;
        // Because target is cleared right after this check, any later unbind call fails here
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.toolbar = null;

        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
