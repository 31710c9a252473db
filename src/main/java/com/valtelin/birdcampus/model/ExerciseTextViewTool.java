/*
 * Renders exercise HTML into a TextView, handing image loading to MyImageGetter2 together with the
 * same text and the view.
 */
package com.valtelin.birdcampus.model;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.valtelin.birdcampus.model.picture.MyImageGetter2;

/**
 * 练习部分专用TextView实现类
 */

public class ExerciseTextViewTool {

    /**
     * Does nothing.
     */
    public static void init(Context context){

    }

    public static void setContent(TextView textView,String content){
        // Null or empty content clears the view instead of being parsed.
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            return;
        }
        if (content.startsWith("<p>")) {
            // Only the first "<p>" is removed, and the pattern has no regex metacharacters, so
            // replaceFirst matches it literally. The stripped text goes to both fromHtml and the
            // image getter.
            StringBuilder sb = new StringBuilder(content.replaceFirst("<p>", ""));
            textView.setText(Html.fromHtml(sb.toString(), new MyImageGetter2(textView.getContext(),sb.toString(),textView), null));
        } else {
            textView.setText(Html.fromHtml(content, new MyImageGetter2(textView.getContext(),content,textView), null));
        }
    }
}
