/*
 * Binds and releases the views of an ExerciseAdapter.ExerciseHolder: the constructor looks up each
 * holder field's view by id in the row view and stores it cast to the field's type, and unbind
 * sets every one of those fields back to null.
 */
package com.valtelin.birdcampus.ui.exercise.exercises.exercise1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class ExerciseAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private ExerciseAdapter.ExerciseHolder target;

  @UiThread
  public ExerciseAdapter$ExerciseHolder_ViewBinding(ExerciseAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when an id is absent from the
    // row view or the view has another type, so every id listed here must exist in the row layout
    // with the matching view class.
    target.tvExerciseOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_orderNum, "field 'tvExerciseOrderNum'", TextView.class);
    target.tvExerciseDes = Utils.findRequiredViewAsType(source, R.id.tv_exercise_des, "field 'tvExerciseDes'", TextView.class);
    target.tvQuestion1OrderNum = Utils.findRequiredViewAsType(source, R.id.tv_question1_orderNum, "field 'tvQuestion1OrderNum'", TextView.class);
    target.tvQuestion1Content = Utils.findRequiredViewAsType(source, R.id.tv_question1_content, "field 'tvQuestion1Content'", TextView.class);
    target.layoutQuestion1 = Utils.findRequiredViewAsType(source, R.id.layout_question_1, "field 'layoutQuestion1'", LinearLayout.class);
    target.tvQuestion2OrderNum = Utils.findRequiredViewAsType(source, R.id.tv_question2_orderNum, "field 'tvQuestion2OrderNum'", TextView.class);
    target.tvQuestion2Content = Utils.findRequiredViewAsType(source, R.id.tv_question2_content, "field 'tvQuestion2Content'", TextView.class);
    target.layoutQuestion2 = Utils.findRequiredViewAsType(source, R.id.layout_question_2, "field 'layoutQuestion2'", LinearLayout.class);
    target.tvQuestion3OrderNum = Utils.findRequiredViewAsType(source, R.id.tv_question3_orderNum, "field 'tvQuestion3OrderNum'", TextView.class);
    target.tvQuestion3Content = Utils.findRequiredViewAsType(source, R.id.tv_question3_content, "field 'tvQuestion3Content'", TextView.class);
    target.layoutQuestion3 = Utils.findRequiredViewAsType(source, R.id.layout_question_3, "field 'layoutQuestion3'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseAdapter.ExerciseHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding keeps no holder
    // afterwards.
    this.target = null;

    target.tvExerciseOrderNum = null;
    target.tvExerciseDes = null;
    target.tvQuestion1OrderNum = null;
    target.tvQuestion1Content = null;
    target.layoutQuestion1 = null;
    target.tvQuestion2OrderNum = null;
    target.tvQuestion2Content = null;
    target.layoutQuestion2 = null;
    target.tvQuestion3OrderNum = null;
    target.tvQuestion3Content = null;
    target.layoutQuestion3 = null;
    target.layout = null;
  }
}
