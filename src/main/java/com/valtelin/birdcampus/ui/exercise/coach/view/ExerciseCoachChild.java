/*
 * Renders one group item: its number and content at the top, then one ExerciseCoachChildQuestion
 * row per child inside a nested layout. The constructor inflates the layout and finds its views;
 * getView fills them and returns the same root layout.
 */
package com.valtelin.birdcampus.ui.exercise.coach.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ExerciseTextViewTool;
import com.valtelin.birdcampus.model.entity.exercise.EQuestion;

import java.util.List;

public class ExerciseCoachChild {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mLayout;
    private TextView tvOrderNum;
    private TextView tvContent;
    private LinearLayout mLayoutContent;

    private EQuestion mEQuestion;

    public ExerciseCoachChild(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        mLayoutInflater = layoutInflater;
        // Inflated with no parent; the caller attaches the returned view, as ExerciseCoach does
        // with addView.
        mLayout = (LinearLayout) layoutInflater.inflate(R.layout.exercise_coach_child, null);
        tvOrderNum = mLayout.findViewById(R.id.tv_order_num);
        tvContent = mLayout.findViewById(R.id.tv_content);
        mLayoutContent = mLayout.findViewById(R.id.layout_content);
    }

    /**
     * The nested layout is never cleared, so a second call on the same instance appends the
     * children again. An empty children list leaves just the header. Each child gets its own row
     * object and receives the same listener.
     */
    public View getView(EQuestion EQuestion, ExerciseCoach.OnQuestionClickListener listener) {
        tvOrderNum.setText(EQuestion.getNum());
        ExerciseTextViewTool.setContent(tvContent, EQuestion.getContent());
        List<EQuestion> children = EQuestion.getChildren();
        for (int i = 0; i < children.size(); i++) {
            ExerciseCoachChildQuestion exerciseCoachChildQuestion = new ExerciseCoachChildQuestion(mContext, mLayoutInflater);
            mLayoutContent.addView(exerciseCoachChildQuestion.getView(children.get(i), listener));
        }
        return mLayout;
    }
}
