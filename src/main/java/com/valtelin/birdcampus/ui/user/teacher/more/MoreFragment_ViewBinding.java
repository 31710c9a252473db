/*
 * Fills MoreFragment's two grid fields from the inflated view by ID and type, and clears them
 * again on unbind.
 */
package com.valtelin.birdcampus.ui.user.teacher.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridView;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

    @UiThread
    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        // Lookup fails when the view has no matching ID or a view of the wrong type.
        target.smallTeacher = Utils.findRequiredViewAsType(source, R.id.small_teacher, "field 'smallTeacher'", SmallGridView.class);
        target.smallNormal = Utils.findRequiredViewAsType(source, R.id.small_normal, "field 'smallNormal'", SmallGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields,
        // so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smallTeacher = null;
        target.smallNormal = null;
    }
}
