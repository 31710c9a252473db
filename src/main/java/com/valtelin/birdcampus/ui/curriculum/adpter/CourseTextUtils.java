/*
 * Builds styled text for course rows. There are three kinds: a name with optional subject and
 * grade labels; a lesson-count line with drawn dividers before the join count and the teacher
 * names; and a price shown as free, as a single amount, or as a discount with the original struck
 * through. Each method returns a SpannableStringBuilder that adapters set straight into a
 * TextView. The spans depend on the exact character offsets of the appended pieces, so the text
 * and the offset arithmetic must change together.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.AppDrawableValue;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.utils.AndroidTextUtils;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.mylibrary.TextViewDecorate;

public class CourseTextUtils {

    /**
     * The subject label is the first character of the course's subject name, taken only when a
     * subject is present and the flag is on. The grade label is the grade name. Each label, even a
     * null one, is passed to the decorator with its drawable and text colour before the decorator
     * builds the name.
     */
    public static SpannableStringBuilder getCourseName(
            TextView textView, TextViewDecorate textViewDecorate, boolean showSubjectLabel, CourseItem courseItem) {
        String subjectLable = null;
        if (courseItem.getCourse() != null && showSubjectLabel) {
            subjectLable = courseItem.getCourse().getName().substring(0, 1);
        }
        String gradeLable = null;
        if (courseItem.getGrade() != null) {
            gradeLable = courseItem.getGrade().getName();//年级标签
        }

        textViewDecorate.putLabel(subjectLable,
                R.drawable.lable_subject, textView.getResources().getColor(android.R.color.white));

        textViewDecorate.putLabel(gradeLable,
                R.drawable.lable_grade, textView.getResources().getColor(R.color.theme_color));

        return textViewDecorate.decorate(
                textView, courseItem.getName(), subjectLable, gradeLable);
    }

    /**
     * Returns only the lesson-count string when buyCount is zero or negative. Otherwise a
     * one-character placeholder "1" is appended before the join text, and again before the
     * teachers when teachers is non-empty. An ImageSpan over each placeholder draws a divider in
     * its place. Example: with a lesson string of length 4 and a join string of length 5, the
     * first divider covers 4 to 5, the second covers 10 to 11, and the teacher colour runs from 11
     * to 11 plus the length of teachers.
     */
    public static SpannableStringBuilder getCourseNumTeacherDes(
            TextView textView, int count, int buyCount, String teachers) {
        final Context context = textView.getContext();
        final String lessonNum = context.getString(R.string.lesson_num, count);
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(lessonNum);
        if (buyCount <= 0) {
            return stringBuilder;
        }

        stringBuilder.append("1");
        final String joinNum = context.getString(R.string.text_course_join_num, buyCount);
        stringBuilder.append(joinNum);

        final int dividerIndex = lessonNum.length();
        final int dividerIndex2 = lessonNum.length() + 1;
        final Drawable textDivider = AppDrawableValue.getTextDivider();
        stringBuilder.setSpan(new ImageSpan(textDivider), dividerIndex, dividerIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(teachers)) {
            stringBuilder.append("1");
            stringBuilder.append(teachers);
            final int dividerIndex3 = lessonNum.length() + 1 + joinNum.length();
            final int dividerIndex4 = dividerIndex3 + 1;

            final Drawable teacherDivider = context.getDrawable(R.drawable.course_teacher_divider);
            // The teacher divider's height is the font height plus 3 dp and its width is a
            // dimension resource, because an ImageSpan draws the drawable at its bounds.
            final int height = Math.round(AndroidTextUtils.getFontHeight(textView.getPaint())) + DensityUtil.convertDpToPixels(3, context);

            teacherDivider.setBounds(
                    0, 0, context.getResources().getDimensionPixelSize(R.dimen.course_item_text_divider), height);

            // Overrides drawing to pass a top and bottom that end 3 px above the line bottom,
            // which moves where the divider sits vertically.
            ImageSpan imageSpan = new ImageSpan(teacherDivider) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    super.draw(canvas, text, start, end, x, bottom - 3 - height, y, bottom - 3, paint);
                }
            };
            stringBuilder.setSpan(imageSpan, dividerIndex3, dividerIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final int index1 = dividerIndex4;
            final int index2 = index1 + teachers.length();

            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_teacher)),
                    index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Returns null for a null price. A price of zero or less shows the free text. A prime equal to
     * 1, or equal to the price, shows one amount after the yuan sign. Otherwise the current price
     * comes first at 12 dip, and the original follows at 10 dip, recoloured and struck through.
     */
    public static SpannableStringBuilder getPrice(Price price, Context context) {
        if (price == null) return null;
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (price.getPrice() <= 0) {
            spannableStringBuilder.append("免费");
        } else {
            if (price.getPrime() == 1 || price.getPrime() == price.getPrice()) {
                spannableStringBuilder.append("￥");
                spannableStringBuilder.append(MoneyUtils.getMoney(price.getPrice()));
            } else {
                final String originPrice = "￥" + MoneyUtils.getMoney(price.getPrime());
                final String currentPrice = "￥" + MoneyUtils.getMoney(price.getPrice());
                spannableStringBuilder.append(currentPrice);
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(12, true), 0, currentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Example: if the current price formats as "￥9.9" (4 chars) and the original as
                // "￥19.9" (5 chars), the first size span covers 0 to 4 and the three
                // original-price spans cover 4 to 9.
                final int originPriceEndIndex = originPrice.length() + currentPrice.length();
                spannableStringBuilder.append(originPrice);
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(10, true), currentPrice.length(), originPriceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.course_item_origin_price)),
                        currentPrice.length(), originPriceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new StrikethroughSpan(), currentPrice.length(), originPriceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
