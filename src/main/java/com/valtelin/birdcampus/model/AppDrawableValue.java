/*
 * Loads one divider drawable the first time the class is used and hands that same shared instance
 * to every caller.
 */
package com.valtelin.birdcampus.model;

import android.graphics.drawable.Drawable;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;

public class AppDrawableValue {

    private static Drawable divider;

    static {
        divider = App.getContext().getDrawable(R.drawable.course_text_divider);

        // Width comes from a dimension resource and height is zero; because the instance is
        // shared, changing its bounds affects every user.
        divider.setBounds(0, 0, App.getContext().getResources().getDimensionPixelSize(R
                .dimen.course_item_text_divider), 0);
    }

    public static Drawable getTextDivider() {
        return divider;
    }


}
