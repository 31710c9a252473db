/*
 * Connects a SubjectCourseAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each of the twelve views by id in the source view, checks its type and stores it in the
 * matching holder field. unbind later clears all of them. The fields form two groups of six, one
 * for the left course card of a row and one for the right. ButterKnife.bind finds this class from
 * the holder's class name, so the two names must stay in step.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class SubjectCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
     */
    private SubjectCourseAdapter.ViewHolder target;

    @UiThread
    public SubjectCourseAdapter$ViewHolder_ViewBinding(SubjectCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // text, when the id is absent from source or the view has another type. A layout lacking
        // any of these ids therefore fails here, not later.
        target.ivPicture1 = Utils.findRequiredViewAsType(source, R.id.iv_picture_1, "field 'ivPicture1'", AspectRatioImageView.class);
        target.tvCourseName1 = Utils.findRequiredViewAsType(source, R.id.tv_course_name_1, "field 'tvCourseName1'", TextView.class);
        target.tvCourseIntroduction1 = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction_1, "field 'tvCourseIntroduction1'", TextView.class);
        target.tvCourseNum1 = Utils.findRequiredViewAsType(source, R.id.tv_course_num_1, "field 'tvCourseNum1'", TextView.class);
        target.tvCourseJoinNum1 = Utils.findRequiredViewAsType(source, R.id.tv_course_join_num_1, "field 'tvCourseJoinNum1'", TextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.ivPicture2 = Utils.findRequiredViewAsType(source, R.id.iv_picture_2, "field 'ivPicture2'", AspectRatioImageView.class);
        target.tvCourseName2 = Utils.findRequiredViewAsType(source, R.id.tv_course_name_2, "field 'tvCourseName2'", TextView.class);
        target.tvCourseIntroduction2 = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction_2, "field 'tvCourseIntroduction2'", TextView.class);
        target.tvCourseNum2 = Utils.findRequiredViewAsType(source, R.id.tv_course_num_2, "field 'tvCourseNum2'", TextView.class);
        target.tvCourseJoinNum2 = Utils.findRequiredViewAsType(source, R.id.tv_course_join_num_2, "field 'tvCourseJoinNum2'", TextView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectCourseAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind call trips the check
        // above.
        this.target = null;

        target.ivPicture1 = null;
        target.tvCourseName1 = null;
        target.tvCourseIntroduction1 = null;
        target.tvCourseNum1 = null;
        target.tvCourseJoinNum1 = null;
        target.layout1 = null;
        target.ivPicture2 = null;
        target.tvCourseName2 = null;
        target.tvCourseIntroduction2 = null;
        target.tvCourseNum2 = null;
        target.tvCourseJoinNum2 = null;
        target.layout2 = null;
    }
}
