/*
 * Binds course items into rows of a quick recycler adapter. Its holder subclass looks up the
 * cover, name, introduction, lesson and price views once per row. Each bind fills them the same
 * way as the list adapter in this package, under two flags: one toggles the subject label on the
 * name, and one drops the teacher names from the lesson line. Both flags are read during convert,
 * so they apply only to rows bound after the change.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.TextViewDecorate;

public class CourseItemRecyclerAdapter extends BaseQuickAdapter<CourseItem, CourseItemRecyclerAdapter.ViewHolder> {

    private TextViewDecorate mTextViewDecorate = new TextViewDecorate();
    private boolean showSubjectLabel = true;
    private boolean showTeacher = true;

    public CourseItemRecyclerAdapter() {
        // Only the layout is passed here; the data list comes from the base adapter.
        super(R.layout.list_item_course_new);
    }

    public void showSubjectLabel(boolean showSubjectLabel) {
        this.showSubjectLabel = showSubjectLabel;
    }

    /**
     * Does not refresh rows that are already shown.
     */
    public void setShowTeacher(boolean showTeacher) {
        this.showTeacher = showTeacher;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CourseItem item) {
        // Hides the cover when none is set and shows it again otherwise, since a recycled holder
        // keeps the visibility of its last item.
        if (TextUtils.isEmpty(item.getCover())) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            ValteLinImageLoader.displayCourseItem(viewHolder.imageView, item.getCover());
        }

        viewHolder.tvName.setText(CourseTextUtils.
                getCourseName(viewHolder.tvName, mTextViewDecorate, showSubjectLabel, item));

        // The brief is trimmed first, so a whitespace-only brief counts as empty and hides the
        // view.
        final String introduceText = item.getBrief() == null ? null : item.getBrief().trim();
        if (TextUtils.isEmpty(introduceText)) {
            viewHolder.tvIntroduce.setVisibility(View.GONE);
        } else {
            viewHolder.tvIntroduce.setVisibility(View.VISIBLE);
            viewHolder.tvIntroduce.setText(introduceText);
        }

        final String teachersName = item.getTeacherText();

        // Passing null as teachers makes getCourseNumTeacherDes stop after the join count, so no
        // teacher divider or colour span is added.
        if (showTeacher) {
            viewHolder.tvLessonNum.setText(CourseTextUtils
                    .getCourseNumTeacherDes(viewHolder.tvLessonNum, item.getCount(), item.getBuyCount(), teachersName));
        } else {
            viewHolder.tvLessonNum.setText(CourseTextUtils
                    .getCourseNumTeacherDes(viewHolder.tvLessonNum, item.getCount(), item.getBuyCount(), null));
        }

        if (item.getPrice() != null) {
            viewHolder.tvPrice.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setText(CourseTextUtils.getPrice(item.getPrice(), viewHolder.itemView.getContext()));
        } else {
            viewHolder.tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Extends the base holder so it can serve as the adapter's holder type. The views are found
     * once in the constructor and reused on every bind.
     */
    static class ViewHolder extends BaseViewHolder {
        private AspectRatioImageView imageView;           //课程封面
        private TextView tvName;            //课程名称
        private TextView tvIntroduce;            //课程介绍
        private TextView tvLessonNum;            //几课时
        private TextView tvPrice;            //价格

        public ViewHolder(View view) {
            super(view);
            imageView = (AspectRatioImageView) view.findViewById(R.id.iv_picture);
            tvName = (TextView) view.findViewById(R.id.course_name);
            tvIntroduce = (TextView) view.findViewById(R.id.course_introduction);
            tvLessonNum = (TextView) view.findViewById(R.id.course_lesson_num);
            tvPrice = (TextView) view.findViewById(R.id.course_price);
        }
    }
}
