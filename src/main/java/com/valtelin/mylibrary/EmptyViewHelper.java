/*
 * Wraps one inflated text view used as an empty-state placeholder, with its message set from a
 * string or string resource.
 */
package com.valtelin.mylibrary;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class EmptyViewHelper {
    private TextView mEmptyView;

    public EmptyViewHelper(Context context) {
        // The layout's root must be a TextView or this cast fails.
        mEmptyView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
    }

    public View getEmpty() {
        return mEmptyView;
    }

    public void setEmptyText(String message) {
        mEmptyView.setText(message);
    }

    public void setEmptyText(@StringRes int stringRes) {
        mEmptyView.setText(stringRes);
    }
}
