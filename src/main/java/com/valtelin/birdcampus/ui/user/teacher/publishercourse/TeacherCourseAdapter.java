/*
 * Binds CourseItem data to rows of list_item_course_teacher: cover image, name, summary, lesson
 * count, and a purchase count shown only when it is non-zero. The custom ViewHolder binds its view
 * fields in its constructor, so convert can use them directly.
 */
package com.valtelin.birdcampus.ui.user.teacher.publishercourse;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

public class TeacherCourseAdapter extends BaseQuickAdapter<CourseItem, TeacherCourseAdapter.ViewHolder> {
    public TeacherCourseAdapter() {
        super(R.layout.list_item_course_teacher);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CourseItem courseItem) {
        // Cancels any pending image load on this recycled view before starting the new one, so an
        // earlier item's cover cannot land on this row.
        GlideApp.with(viewHolder.ivPicture).clear(viewHolder.ivPicture);
        ValteLinImageLoader.displayCourseItem(viewHolder.ivPicture, courseItem.getCover());

        viewHolder.tvCourseName.setText(courseItem.getName());
        viewHolder.tvCourseDes.setText(courseItem.getSummary());
        viewHolder.tvCourseNum.setText(viewHolder.itemView.getResources().getString(R.string.text_course_lesson_num, courseItem.getCount()));
        // Hides the count when there are no buyers. The else branch restores visibility because a
        // recycled row may still be GONE from an earlier item.
        if (courseItem.getBuyCount() == 0) {
            viewHolder.tvCourseJoinNum.setVisibility(View.GONE);
        } else {
            viewHolder.tvCourseJoinNum.setVisibility(View.VISIBLE);
            viewHolder.tvCourseJoinNum.setText(viewHolder.itemView.getResources().getString(R.string.text_course_join_num, courseItem.getBuyCount()));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.course_name)
        TextView tvCourseName;
        @BindView(R.id.course_introduction)
        TextView tvCourseDes;
        @BindView(R.id.course_lesson_num)
        TextView tvCourseNum;
        @BindView(R.id.course_buy_count)
        TextView tvCourseJoinNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
