/*
 * A top-level, ungrouped question row with the same parts and behaviour as a group's sub-question
 * row, but inflated from its own layout. ExerciseCoach creates one per ungrouped item; the
 * constructor inflates the row and wires the answer toggle, and getView binds the question text
 * and answer and forwards guide and answer taps to the listener.
 */
package com.valtelin.birdcampus.ui.exercise.coach.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ExerciseTextViewTool;
import com.valtelin.birdcampus.model.entity.exercise.EQuestion;

public class ExerciseCoachQuestion {
    private View mView;

    private TextView mTvContent;
    private TextView mOrderNum;
    private ToggleButton mBtnShowOrCloseAnswer;
    private Button mBtnGuide;
    private View mAnswerLayout;
    private TextView mTvAnswer;

    public ExerciseCoachQuestion(Context context, LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.exercise_coach_question, null);
        mOrderNum = mView.findViewById(R.id.tv_order_num);
        mTvContent = mView.findViewById(R.id.tv_content);
        mBtnShowOrCloseAnswer = mView.findViewById(R.id.btn_see_answer);
        mBtnGuide = mView.findViewById(R.id.btn_guide);
        mAnswerLayout = mView.findViewById(R.id.layout_answer);
        mTvAnswer = mView.findViewById(R.id.tv_answer_result);

        // The answer starts hidden; the toggle below is the only code in this class that changes
        // that.
        mAnswerLayout.setVisibility(View.GONE);
        mBtnShowOrCloseAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read after the click because the ToggleButton has already flipped its own state
                // by the time this runs.
                boolean isChecked = mBtnShowOrCloseAnswer.isChecked();
                if (isChecked) {
                    mAnswerLayout.setVisibility(View.VISIBLE);
                } else {
                    mAnswerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public View getView(EQuestion eQuestion, ExerciseCoach.OnQuestionClickListener listener) {
        mOrderNum.setText(eQuestion.getNum());

        // Hides only the number and content; the answer text and both click handlers are still set
        // below.
        if (!eQuestion.isShow()) {
            mOrderNum.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);
        } else {
            mOrderNum.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.VISIBLE);
            ExerciseTextViewTool.setContent(mTvContent, eQuestion.getContent());
        }

        ExerciseTextViewTool.setContent(mTvAnswer, eQuestion.getValue());
        // The captured eQuestion is what the listener gets, so each row reports its own question
        // even though all rows share one listener.
        mAnswerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.more(eQuestion);
            }
        });

        mBtnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hint(eQuestion);
            }
        });
        return mView;
    }
}
