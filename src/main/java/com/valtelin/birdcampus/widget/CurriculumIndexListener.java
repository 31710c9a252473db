/*
 * Sets the curriculum tab text colors and text sizes from resources at construction, resolving
 * them through the application context.
 */
package com.valtelin.birdcampus.widget;

import android.view.View;
import android.widget.TextView;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

public class CurriculumIndexListener extends OnTransitionTextListener {
    public CurriculumIndexListener(){
        // Each setter takes the selected resource before the unselected one, so swapping the
        // arguments would invert the highlight.
        setColorId(App.getContext(), R.color.indicator_curriculum_select, R.color.indicator_curriculum_unselected);
        setSizeId(App.getContext(), R.dimen.indicator_curriculum_select,R.dimen.indicator_curriculum_unselected);
    }

    @Override
    public TextView getTextView(View tabItemView, int position) {
        return super.getTextView(tabItemView, position);
    }
}
