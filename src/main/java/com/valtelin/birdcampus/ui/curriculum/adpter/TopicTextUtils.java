/*
 * Builds the detail line under a topic from the author's nickname, an optional collection count
 * and a description, separated by full-width spaces. The nickname is enlarged 1.1 times and
 * recoloured with a fixed colour.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;

public class TopicTextUtils {

    /**
     * endIndex marks where the nickname ends, so both spans cover only the nickname. With no
     * author or an empty nickname it is 0, and the spans cover nothing. Example: nickname "Ann"
     * with collectionCount 5 gives "Ann", a space, the collections string, a space and describe,
     * with spans from 0 to 3.
     */
    public static SpannableString getTextDes(Context context, Author author, int collectionCount, String describe) {
        int startIndex = 0;
        final int endIndex;
        final StringBuilder stringBuilder = new StringBuilder();
        if (author != null && !TextUtils.isEmpty(author.getNickname())) {
            stringBuilder.append(author.getNickname());
            endIndex = author.getNickname().length();
            stringBuilder.append("　");
        } else {
            endIndex = 0;
        }
        // A zero or negative count leaves out both the collections text and its separator.
        if (collectionCount > 0) {
            stringBuilder.append(context.getResources().getString(R.string.text_collections, collectionCount)).append("　");
        }

        stringBuilder.append(describe);

        SpannableString spannableString = new SpannableString(stringBuilder.toString());

        spannableString.setSpan(new RelativeSizeSpan(1.1f), startIndex, endIndex, 1);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2eb1ff")), startIndex, endIndex, 1);

        return spannableString;
    }
}
