/*
 * Connects SubjectFragmentDialog to its inflated layout. The constructor finds the list and
 * multi-state views and stores them in the fragment's fields, then wires the close, cancel and
 * confirm views to the fragment's click handlers; unbind reverses all of it. The three view fields
 * keep the clicked views so that their listeners can be cleared later. A binding can be unbound
 * once, and a second call throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.dialog.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class SubjectFragmentDialog_ViewBinding implements Unbinder {
    private SubjectFragmentDialog target;

    private View view2131296531;
    private View view2131296334;
    private View view2131296341;

    @UiThread
    public SubjectFragmentDialog_ViewBinding(final SubjectFragmentDialog target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        view = Utils.findRequiredView(source, R.id.iv_closed, "method 'onIvClosedClicked'");
        view2131296531 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the
        // fragment's handler, and the same applies to the other two buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvClosedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnConfirmClicked'");
        view2131296341 = view;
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
        SubjectFragmentDialog target = this.target;
        // Nulling target first makes a repeated unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.multiStateView = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // fragment reachable.
        view2131296531.setOnClickListener(null);
        view2131296531 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
