package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A text that ends with an ellipsis where it is cut: after its maxLines, or after three lines when
 * the layout gives none.
 */
public class OmitTextView extends AppCompatTextView {
    private static final int DEFAULT_LINES = 3;

    public OmitTextView(Context context) {
        this(context, null);
    }

    public OmitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMaxLines() <= 0 || getMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(DEFAULT_LINES);
        }
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
