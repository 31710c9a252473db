/*
 * Looks up the correction screen's toolbar, error text field and confirm button in a view tree,
 * stores them in the activity's fields, and routes button clicks to the activity's onViewClicked.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. unbind reverses all of this once: it clears the fields and the button's
 * listener, and a second call throws.
 */
package com.valtelin.birdcampus.ui.exercise.coach.correction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds the correction screen's toolbar, text field and send button.
 */
public class CorrectionActivity_ViewBinding implements Unbinder {
    private CorrectionActivity target;

    /**
     * Kept so that unbind can still remove the click listener after target.btnConfirm has been
     * nulled.
     */
    private View viewConfirm;

    @UiThread
    public CorrectionActivity_ViewBinding(CorrectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorrectionActivity_ViewBinding(final CorrectionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etError = Utils.findRequiredViewAsType(source, R.id.et_error, "field 'etError'", EditText.class);
        // findRequiredView throws if btn_confirm is absent. The description names both the field
        // and the method, so the error message says what needed the view.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        // A debouncing listener drops clicks that arrive before the main thread has posted its
        // reset, so a quick double tap reaches onViewClicked once.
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
        CorrectionActivity target = this.target;
        // A second unbind stops here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etError = null;
        target.btnConfirm = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
