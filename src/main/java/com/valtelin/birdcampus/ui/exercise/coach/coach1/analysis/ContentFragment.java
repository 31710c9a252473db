/*
 * A page fragment that shows one string argument in a TextView, rendered through
 * ExerciseTextViewTool. newInstance stores the string in the arguments, and onCreateView reads it
 * each time the view is built, so a re-created page shows the same text.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1.analysis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ExerciseTextViewTool;

/**
 * One page of QuestionAnswerActivity: a piece of the answer as exercise HTML.
 */
public class ContentFragment extends Fragment {

    private static final String CONTENT = "content";

    public static ContentFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_content, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // getArguments is only non-null when the fragment was built through newInstance.
        ExerciseTextViewTool.setContent(tvContent, getArguments().getString(CONTENT));
        return view;
    }
}
