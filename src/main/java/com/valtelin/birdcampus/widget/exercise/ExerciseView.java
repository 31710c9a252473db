/*
 * Common base type for the exercise row wrappers, each of which exposes its root view through
 * getView.
 */
package com.valtelin.birdcampus.widget.exercise;

import android.view.View;

public abstract class ExerciseView {

    public abstract View getView();
}
