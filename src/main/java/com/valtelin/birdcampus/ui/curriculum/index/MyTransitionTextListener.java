/*
 * Styles an indicator tab's text while the tab is moving between selected and unselected.
 * onTransition finds the tab's TextView, sets a colour picked from a 100-step gradient by the
 * selection percentage, and then sets its size and weight. The first fixedCount positions get
 * fixedSize in bold and the rest get changeSize in normal weight. Both sizes are 14sp, so at
 * present only the weight differs.
 */
package com.valtelin.birdcampus.ui.curriculum.index;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.Indicator;
import com.valtelin.mylibrary.widget.pointer.utils.ColorGradient;

public class MyTransitionTextListener implements Indicator.OnTransitionListener {
    //固定tab的字体大小
    private float fixedSize = 14;

    //其余tab的字体大小
    private float changeSize = 14;
    //固定几个tab不变化字体,0为全部变,1为第一个不变
    private int fixedCount = 0;
    private ColorGradient fixedColorGradient = new ColorGradient(Color.parseColor("#333333"), Color.parseColor("#2eb1ff"), 100);
    private ColorGradient changeColorGradient = new ColorGradient(Color.parseColor("#555555"), Color.parseColor("#2eb1ff"), 100);

    /**
     * Returns this so it can be chained when the listener is created; for example, 1 makes only
     * position 0 bold.
     */
    public MyTransitionTextListener setFixedCount(int count) {
        this.fixedCount = count;
        return this;
    }

    /**
     * The position argument is ignored; every tab item is expected to contain the indicator_nam
     * TextView.
     */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView.findViewById(R.id.indicator_nam);
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView selectTextView = getTextView(view, position);
        //颜色渐变设置
        selectTextView.setTextColor(changeColorGradient.getColor((int) (100 * selectPercent)));
        //如果(0~fixedCount-1)不是需要固定大小，则需要调整字体大小
        if (position < fixedCount) {
            selectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fixedSize);
            // The style is applied on top of the current typeface, so repeated transitions switch
            // it between bold and normal.
            selectTextView.setTypeface(selectTextView.getTypeface(), Typeface.BOLD);
        } else {
            selectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, changeSize);
            selectTextView.setTypeface(selectTextView.getTypeface(), Typeface.NORMAL);
        }
    }

}
