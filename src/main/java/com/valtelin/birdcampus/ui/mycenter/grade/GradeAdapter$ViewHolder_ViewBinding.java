/*
 * Links a grade row holder to its views. The constructor finds the icon and label views in the row
 * layout and stores them on the holder, and unbind clears them.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class GradeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GradeAdapter.ViewHolder target;

    @UiThread
    public GradeAdapter$ViewHolder_ViewBinding(GradeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGrade = null;
        target.tvGrade = null;
    }
}
