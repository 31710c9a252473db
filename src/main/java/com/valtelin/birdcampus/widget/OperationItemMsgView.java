/*
 * A settings-style row that inflates its layout into itself and then styles the label from the
 * OperationItemView attributes: text, an optional left icon and a text size. Every constructor
 * runs the same init. A separate marker view is shown or hidden by setMsgNum according to a
 * message count.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

public class OperationItemMsgView extends FrameLayout {

    private TextView mTextView;
    private View mMsgSign;

    public OperationItemMsgView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public OperationItemMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OperationItemMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this makes the inflated layout a child, so the findViewById calls below
        // work only after this step.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_person_center_item_msg,
                this, true);

        mTextView = (TextView) findViewById(android.R.id.text1);
        mMsgSign = findViewById(android.R.id.icon2);
        // With no XML attributes, as from the one-argument constructor, the layout keeps its own
        // defaults.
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
                // The gap between icon and label is 15 dp converted to pixels, for example 45 px
                // at density 3.
                mTextView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15, getResources().getDisplayMetrics()));
                mTextView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Without an icon attribute, any icon and gap set by the layout are cleared.
                mTextView.setCompoundDrawablePadding(0);
                mTextView.setCompoundDrawables(null, null, null, null);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_itemTextSize)) {
                float size = typedArray.getDimension(R.styleable.OperationItemView_itemTextSize, 17);
                // getDimension already returns pixels, so the size is applied in px units and is
                // not scaled a second time.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            typedArray.recycle();
        }
    }

    public void setMsgNum(int number) {
        if (number <= 0) {
            // Zero or a negative count hides the marker; INVISIBLE keeps its space, so the row
            // does not shift.
            mMsgSign.setVisibility(INVISIBLE);
        } else {
            mMsgSign.setVisibility(VISIBLE);
        }
    }
}
