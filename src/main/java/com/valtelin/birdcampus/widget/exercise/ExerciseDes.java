/*
 * Wraps an inflated exercise-description layout that holds a number TextView and a content
 * TextView. The constructor inflates the layout and looks up both views once. setExercise fills
 * them in, and getView returns the same root each time, so every instance backs exactly one row.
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

public class ExerciseDes extends ExerciseView {

    private Context mContext;
    /**
     * One indentation step, 3dp in pixels, multiplied by the depth in setExercise.
     */
    private int padding;

    private View mLayout;
    private TextView mTvNum;
    private TextView mTvContent;

    public ExerciseDes(Context context, LayoutInflater layoutInflater) {
        this.mContext = context;
        padding = DensityUtil.dip2px(context, 3.0F);

        // Inflating with a null parent means the root's own layout_ attributes are not applied
        // here.
        mLayout = layoutInflater.inflate(R.layout.layout_exercise_des, null);
        mTvNum = mLayout.findViewById(R.id.tv_exercise_num);
        mTvContent = mLayout.findViewById(R.id.tv_exercise_content);
    }

    /**
     * Only the number is indented: depth 2 at density 3 gives a left padding of 2 * 9 = 18 px. The
     * content is parsed as HTML, and its images are fetched through MyImageGetter for mTvContent.
     */
    public void setExercise(String display, int orderL, int depthL) {
        // 设置缩进
        mTvNum.setPadding(padding * depthL, 0, 0, 0);   // 只有序列号和缩进相关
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
