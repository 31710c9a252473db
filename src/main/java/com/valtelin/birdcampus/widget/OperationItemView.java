/*
 * A single settings-style row: its layout is inflated into this frame, and the label is set up
 * from XML attributes for text, an optional left icon and text size. With no attributes, the
 * inflated layout is left as it is.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

public class OperationItemView extends FrameLayout {

    private TextView mTextView;

    public OperationItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public OperationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OperationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this makes the layout a child, which the findViewById call below depends
        // on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_person_center_item,
                this, true);

        mTextView = (TextView) findViewById(android.R.id.text1);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OperationItemView);
            if (typedArray.hasValue(R.styleable.OperationItemView_name)) {
                String name = typedArray.getString(R.styleable.OperationItemView_name);
                // A value that is present but does not resolve to a string falls back to a fixed
                // label.
                name = name == null ? "操作" : name;
                mTextView.setText(name);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_drawable)) {
                Drawable drawable = typedArray.getDrawable(R.styleable.OperationItemView_drawable);
                // Compound drawables need explicit bounds, so the drawable's minimum size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The gap between icon and label is 15 dp in pixels, for example 30 px at density
                // 2.
                mTextView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15, getResources().getDisplayMetrics()));
                mTextView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Without an icon attribute, any icon and gap from the layout are removed.
                mTextView.setCompoundDrawablePadding(0);
                mTextView.setCompoundDrawables(null, null, null, null);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_itemTextSize)) {
                // The size is rounded to whole pixels and applied in px units, so it is not scaled
                // again.
                float size = typedArray.getDimensionPixelSize(R.styleable.OperationItemView_itemTextSize, 17);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            typedArray.recycle();
        }
    }

}
