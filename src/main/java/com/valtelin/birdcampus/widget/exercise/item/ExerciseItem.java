/*
 * Declares a getView entry point that takes a layout inflater and a list of EQuestion items.
 */
package com.valtelin.birdcampus.widget.exercise.item;

import android.view.LayoutInflater;

import com.valtelin.birdcampus.model.entity.exercise.EQuestion;

import java.util.List;

public class ExerciseItem {

    public void getView(LayoutInflater inflater, List<EQuestion> questions) {
    }

}
