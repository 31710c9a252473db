/*
 * Sets HTML text on a TextView, choosing the fromHtml overload by platform version.
 */
package com.valtelin.birdcampus.model;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class HtmlTextUtils {

    public static void setText(TextView textView, String s) {

        // From API 24, compact mode separates block elements with single line breaks; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(s));
        }
    }
}
