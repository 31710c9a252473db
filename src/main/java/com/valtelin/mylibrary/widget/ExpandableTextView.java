/*
 * Shows text clipped to three lines with a trailing ellipsis, and switches between that and an
 * unlimited line count each time the view is clicked. The expanded flag is the only state.
 * setExpanded keeps the flag and the line limit in step, and the click listener set in the
 * constructor just flips the flag through it.
 */
package com.valtelin.mylibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text that shows its first lines and opens to its full length (and closes again) on a tap.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE acts as "no line limit". Collapsing restores the same constant the
        // constructor used, so the END ellipsis set there shows again.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
