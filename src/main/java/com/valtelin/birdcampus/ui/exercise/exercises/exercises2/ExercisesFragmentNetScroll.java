package com.valtelin.birdcampus.ui.exercise.exercises.exercises2;

import com.valtelin.birdcampus.R;

/**
 * ExercisesFragment2 with its page inside a nested scroll view, for hosts whose pages scroll
 * together with a collapsing header.
 */
public class ExercisesFragmentNetScroll extends ExercisesFragment2 {

    public static ExercisesFragmentNetScroll newInstance(int type, String guid) {
        return withArgs(new ExercisesFragmentNetScroll(), type, guid, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercises_net_scroll;
    }
}
