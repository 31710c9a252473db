/*
 * One sub-question row inside a group: its number, its content, a guide button and an answer panel
 * that a toggle shows or hides. The constructor inflates the row and wires the toggle; getView
 * then fills the row from an EQuestion and connects its clicks to the listener. Only
 * ExerciseCoachChild creates these rows.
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

public class ExerciseCoachChildQuestion {
    private Context mContext;
    private View mView;

    private TextView mTvContent;
    private TextView mOrderNum;
    private ToggleButton mBtnShowOrCloseAnswer;
    private Button mBtnGuide;
    private View mAnswerLayout;
    private TextView mTvAnswer;

    public ExerciseCoachChildQuestion(Context context, LayoutInflater inflater) {
        mContext = context;
        mView = inflater.inflate(R.layout.exercise_coach_child_question, null);
        mOrderNum = mView.findViewById(R.id.tv_order_num);
        mTvContent = mView.findViewById(R.id.tv_content);
        mBtnShowOrCloseAnswer = mView.findViewById(R.id.btn_see_answer);
        mBtnGuide = mView.findViewById(R.id.btn_guide);
        mAnswerLayout = mView.findViewById(R.id.layout_answer);
        mTvAnswer = mView.findViewById(R.id.tv_answer_result);

        // Hidden at first, so the answer stays covered until the toggle is switched on.
        mAnswerLayout.setVisibility(View.GONE);
        mBtnShowOrCloseAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton flips its checked state before it runs click listeners, so this
                // reads the state after the click: checked shows the panel, unchecked hides it.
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

        // When isShow is false, only the number and content are hidden and the content text is
        // never set; the answer panel and guide button still work.
        if (!eQuestion.isShow()) {
            mOrderNum.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);
        } else {
            mOrderNum.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.VISIBLE);
            ExerciseTextViewTool.setContent(mTvContent, eQuestion.getContent());
        }

        // Set whatever isShow says, so the answer is ready when the toggle reveals the panel.
        ExerciseTextViewTool.setContent(mTvAnswer, eQuestion.getValue());
        // The panel can only be tapped while visible, so more is reachable only after the toggle
        // is on. A later getView call replaces both listeners with ones for the new question.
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
