/*
 * Builds the one-line summaries shown under answer and question rows as styled text. Each present
 * item is appended as a formatted string resource followed by one placeholder character, which an
 * ImageSpan of the shared divider drawable replaces on screen. A trailing lesson label, when
 * present, is given a foreground color instead of a divider. fromPosition tracks where the next
 * item starts and always equals the builder's length at that point.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.AppDrawableValue;
import com.valtelin.birdcampus.model.entity.q.QuestionLesson;

public class QuestionTextUtils {

    /**
     * Shorthand that passes -1 for both times; the full method shows a time only when it is
     * greater than zero, so both are treated as absent.
     */
    public static SpannableStringBuilder getAnswerNumberLessonDes(Context context, int thumbCount, int collectCount,
                                                           int commentCount, @Nullable QuestionLesson lesson) {
        return getAnswerNumberLessonDes(context, thumbCount, collectCount, commentCount, -1, -1, lesson);
    }

    public static SpannableStringBuilder getAnswerNumberLessonDes(Context context, int thumbCount, int collectCount,
                                                           int commentCount, long collectedTime, long updateTime, @Nullable QuestionLesson lesson) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Drawable drawable = AppDrawableValue.getTextDivider();
        int fromPosition = 0;

        //点赞数
        if (thumbCount > 0) {
            String s = context.getString(R.string.text_prise_num, thumbCount);
            sb.append(s);
            // Example: for thumbCount 3 with a formatted string of length 5, the placeholder sits
            // at index 5, the divider span covers [5, 6) and the next item starts at 6. A
            // following 4-character favorites string would then occupy indices 6 to 9, with its
            // divider at [10, 11).
            sb.append("1");//stub
            int startPosition = fromPosition + s.length();
            int endPosition = startPosition + 1;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from being absorbed into this
            // divider span.
            sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromPosition = endPosition;
        }

        //收藏数
        if (collectCount > 0) {
            String s = context.getString(R.string.text_answer_collect_num, collectCount);
            sb.append(s);
            sb.append("1");//stub
            int startPosition = fromPosition + s.length();
            int endPosition = startPosition + 1;
            sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromPosition = endPosition;
        }

        //评论数
        if (commentCount > 0) {
            String s = context.getString(R.string.text_answer_comment_num, commentCount);
            sb.append(s);
            sb.append("1");//stub
            int startPosition = fromPosition + s.length();
            int endPosition = startPosition + 1;
            sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromPosition = endPosition;
        }

        //收藏时间
        if (collectedTime > 0) {
            String timeStr = context.getResources().getString(
                    R.string.text_answer_collected_time,
                    DateUtils.getRelativeTimeSpanString(collectedTime));
            sb.append(timeStr);
            sb.append("1");//stub
            int startPosition = fromPosition + timeStr.length();
            int endPosition = startPosition + 1;
            sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromPosition = endPosition;
        }

        //更新时间
        if (updateTime > 0) {
            String timeStr = context.getResources().getString(
                    R.string.text_answer_update_time,
                    DateUtils.getRelativeTimeSpanString(updateTime));
            sb.append(timeStr);
            sb.append("1");//stub
            int startPosition = fromPosition + timeStr.length();
            int endPosition = startPosition + 1;
            sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromPosition = endPosition;
        }

        //课程
        if (!(lesson == null || TextUtils.isEmpty(lesson.getName()))) {
            String s;
            if (TextUtils.isEmpty(lesson.getNum())) {
                s = context.getString(R.string.question_lesson_no_num, lesson.getName());
            } else {
                s = context.getString(R.string.question_lesson, lesson.getNum(), lesson.getName());
            }
            sb.append(s);
            int startPosition = fromPosition;
            int endPosition = startPosition + s.length();
            int color = context.getResources().getColor(R.color.question_lesson);
            sb.setSpan(new ForegroundColorSpan(color), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The result may be empty when nothing qualified, and the answer adapters hide the view in
        // that case.
        return sb;
    }

    public static SpannableStringBuilder getQuestionNumberLessonDes(Context context, int answerNum,
                                                              int followNum, @Nullable QuestionLesson lesson) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Drawable drawable = AppDrawableValue.getTextDivider();
        int fromPosition = 0;

        //回答数
        String s = context.getString(R.string.text_answer_num, answerNum);
        sb.append(s);
        sb.append("1");//stub
        int startPosition = fromPosition + s.length();
        int endPosition = startPosition + 1;
        sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fromPosition = endPosition;

        //关注数
        if (followNum > 0) {
            s = context.getString(R.string.text_question_follow_num, followNum);
            sb.append(s);
            sb.append("1");//stub
            startPosition = fromPosition + s.length();
            endPosition = startPosition + 1;
            sb.setSpan(new ImageSpan(drawable), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromPosition = endPosition;
        }

        //课程
        if (!(lesson == null || TextUtils.isEmpty(lesson.getName()))) {
            if (TextUtils.isEmpty(lesson.getNum())) {
                s = context.getString(R.string.question_lesson_no_num, lesson.getName());
            } else {
                s = context.getString(R.string.question_lesson, lesson.getNum(), lesson.getName());
            }
            sb.append(s);
            // The variables are reused from the blocks above, so startPosition here is just past
            // the last divider.
            startPosition = fromPosition;
            endPosition = startPosition + s.length();
            int color = context.getResources().getColor(R.color.question_lesson);
            sb.setSpan(new ForegroundColorSpan(color), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }
}
