/*
 * Builds the coaching views for one exercise by appending one view per top-level item to a
 * caller-supplied parent, in list order. A group item is rendered by ExerciseCoachChild, which
 * nests its own sub-questions; any other item becomes an ExerciseCoachQuestion. The same listener
 * is handed down every level, so hint and answer clicks from any row reach one handler.
 */
package com.valtelin.birdcampus.ui.exercise.coach.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;

import java.util.List;

public class ExerciseCoach {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mLayout;

    public ExerciseCoach(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends after whatever parent already holds, so calling this twice shows every item twice.
     * Each item gets a new helper because each helper owns exactly one inflated view.
     */
    public void inflater(Exercise exercise, ViewGroup parent, OnQuestionClickListener listener) {
        List<EQuestion> questions = exercise.getItems();
        for (int i = 0; i < questions.size(); i++) {
            EQuestion eQuestion = questions.get(i);
            if (eQuestion.isGroup()) {
                ExerciseCoachChild coachChild = new ExerciseCoachChild(mContext, mInflater);
                parent.addView(coachChild.getView(eQuestion, listener));
            } else {
                ExerciseCoachQuestion coachQuestion = new ExerciseCoachQuestion(mContext, mInflater);
                parent.addView(coachQuestion.getView(eQuestion, listener));
            }
        }
    }

    /**
     * hint fires from a row's guide button; more fires when its answer panel is tapped.
     */
    public interface OnQuestionClickListener {
        void hint(EQuestion question);

        void more(EQuestion question);
    }
}
