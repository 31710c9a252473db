/*
 * Builds a new scrolling, selectable text view on each show call and shows it in an AlertDialog
 * with a single close button.
 */
package com.valtelin.birdcampus.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

/**
 * Shows a text (such as a notice's body, which may hold simple HTML) in a scrolling dialog.
 */
public class TextShowDialog {
    private final Context mContext;

    public TextShowDialog(Context context) {
        mContext = context;
    }

    public void show(String body) {
        TextView textView = new TextView(mContext);
        // 16 dp in pixels, truncated: density 1.5 gives 24, and 2.625 gives 42.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        // A null or empty body becomes empty text instead of going through Html.fromHtml.
        textView.setText(TextUtils.isEmpty(body) ? "" : Html.fromHtml(body));
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(textView);
        // The close button has no listener; AlertDialog buttons dismiss the dialog on their own.
        new AlertDialog.Builder(mContext)
                .setView(scrollView)
                .setPositiveButton(R.string.w_text_show_close, null)
                .show();
    }
}
