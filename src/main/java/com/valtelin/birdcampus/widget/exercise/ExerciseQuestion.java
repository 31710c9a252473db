/*
 * Wraps an inflated question layout that holds a number TextView and a content TextView. The
 * constructor inflates the layout and looks up both views once. setExercise fills them in, and
 * getView returns the same root each time. A question is indented one step further than a group or
 * description at the same depth.
 */
package com.valtelin.birdcampus.widget.exercise;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.picture.MyImageGetter;
import com.valtelin.birdcampus.utils.DensityUtil;

public class ExerciseQuestion extends ExerciseView {
    private Context mContext;
    /**
     * One indentation step, 3dp in pixels; setExercise applies depth + 1 steps.
     */
    private int padding;

    private View mLayout;
    private TextView mTvNum;
    private TextView mTvContent;

    public ExerciseQuestion(Context context, LayoutInflater layoutInflater) {
        this.mContext = context;
        padding = DensityUtil.dip2px(context, 3.0F);

        // Inflating with a null parent means the root's own layout_ attributes are not applied
        // here.
        mLayout = layoutInflater.inflate(R.layout.layout_exercise_question, null);
        mTvNum = mLayout.findViewById(R.id.tv_question_num);
        mTvContent = mLayout.findViewById(R.id.tv_question_content);
    }

    /**
     * The extra step means depth 0 already gets 9 px at density 3, and depth 2 gets 27 px. The
     * content is rendered from HTML, with images loaded through MyImageGetter.
     */
    public void setExercise(String display, boolean objectiveL, int orderL, int depthL) {
        // 设置缩进
        mTvNum.setPadding(padding * (depthL + 1), 0, 0, 0);   // 只有序列号和缩进相关
        // 设置序号
        mTvNum.setText(String.valueOf(orderL));
        // 设置文字题干
        mTvContent.setText(Html.fromHtml(display,
                new MyImageGetter(mContext, mTvContent), null));
    }

    @Override
    public View getView() {
        return mLayout;
    }
}
