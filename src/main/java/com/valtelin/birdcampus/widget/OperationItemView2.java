/*
 * A settings-style row with a label and a value text, both inflated into this frame and styled
 * from XML attributes. init sets the label's text, icon, size and color, then the value's size,
 * text and color. The value view stays hidden unless a value attribute is given. The public
 * setters change either view later, and setTextValue also makes the value visible.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

public class OperationItemView2 extends FrameLayout {

    private TextView mTextView,mTextViewValue;

    public OperationItemView2(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public OperationItemView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OperationItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_person_center_item2,
                this, true);

        mTextView = (TextView) findViewById(android.R.id.text1);
        // Both views are looked up after inflation; the value view uses the second standard text
        // id.
        mTextViewValue = (TextView) findViewById(android.R.id.text2);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OperationItemView);
            if (typedArray.hasValue(R.styleable.OperationItemView_name)) {
                String name = typedArray.getString(R.styleable.OperationItemView_name);
                name = name == null ? "操作" : name;
                // A value that is present but does not resolve to a string falls back to a fixed
                // label.
                mTextView.setText(name);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_drawable)) {
                Drawable drawable = typedArray.getDrawable(R.styleable.OperationItemView_drawable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The gap between icon and label is 15 dp, for example 30 px at density 2; the
                // bounds set just above are required for compound drawables.
                mTextView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15, getResources().getDisplayMetrics()));
                mTextView.setCompoundDrawables(drawable, null, null, null);
            } else {
                mTextView.setCompoundDrawablePadding(0);
                // Without an icon attribute, any icon and gap from the layout are removed.
                mTextView.setCompoundDrawables(null, null, null, null);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_itemTextSize)) {
                float size = typedArray.getDimension(R.styleable.OperationItemView_itemTextSize, 17);
                // getDimension already returns pixels, so px units avoid scaling the size twice.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_itemTextColor)) {
                int color = typedArray.getColor(R.styleable.OperationItemView_itemTextColor,Color.parseColor("#333333"));
                mTextView.setTextColor(color);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_itemTextSize2)) {
                float size = typedArray.getDimension(R.styleable.OperationItemView_itemTextSize2, 14);
                mTextViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            if(typedArray.hasValue(R.styleable.OperationItemView_itemTextValue)){
                // The value view is shown only when the attribute exists; otherwise INVISIBLE
                // keeps its layout space.
                mTextViewValue.setVisibility(VISIBLE);
                // getText keeps any styling carried by the string resource.
                mTextViewValue.setText(typedArray.getText(R.styleable.OperationItemView_itemTextValue));
            } else {
                mTextViewValue.setVisibility(INVISIBLE);
            }

            if (typedArray.hasValue(R.styleable.OperationItemView_itemTextColor2)) {
                int color = typedArray.getColor(R.styleable.OperationItemView_itemTextColor2,Color.parseColor("#999999"));
                mTextViewValue.setTextColor(color);
            }
            typedArray.recycle();
        }
    }

    public void setTextValue(String value){
        // Setting a value always reveals the view, even if init hid it.
        mTextViewValue.setVisibility(VISIBLE);
        mTextViewValue.setText(value);
    }

    public void setText(String text) {
        // Changes only the label; the value view is left untouched.
        mTextView.setText(text);
    }

    public void setTextColor(int color){
        mTextView.setTextColor(color);
    }
}
