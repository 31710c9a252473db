/*
 * Builds a two-colored string by joining the prefix and the content and giving each part its own
 * color span.
 */
package com.valtelin.birdcampus.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 处理有多种颜色的文本
 */
public class ValteLinTextUtils {
    /**
     * 获取文本
     * @param prefix 设置前缀
     * @param content 内容
     * @param color1 左边文本颜色
     * @param color2 右边文本颜色
     * @return
     */
    public static SpannableStringBuilder getText(String prefix,String content,int color1,int color2){
        String text = prefix + content;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
        // For the prefix "Score: " and the content "90", the first color covers 0 to 7 and the
        // second covers 7 to 9. The exclusive flags keep text inserted at either edge from taking
        // a color.
        builder.setSpan(colorSpan1, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, prefix.length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
