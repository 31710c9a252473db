/*
 * An ExerciseView whose constructor and setExercise do nothing and whose getView returns null, so
 * it supplies no view at all.
 */
package com.valtelin.birdcampus.widget.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtelin.birdcampus.model.entity.exercise.EQuestion;

public class ExerciseChild extends ExerciseView {

    public ExerciseChild(Context context, LayoutInflater layoutInflater) {

    }

    @Override
    public View getView() {
        return null;
    }

    public void setExercise(EQuestion exerciseTitle) {

    }
}
