/*
 * Fills list_item_course_list rows from CourseItem objects through a ViewHolder whose fields
 * ButterKnife binds. convert loads the cover with Glide, using separate placeholder, fallback and
 * error images. It then sets the name, summary, a lesson count formatted from a string resource,
 * and the teacher text.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

public class CourseItemAdapter2 extends BaseQuickAdapter<CourseItem, CourseItemAdapter2.ViewHolder> {
    public CourseItemAdapter2() {
        super(R.layout.list_item_course_list);
    }

    @Override
    protected void convert(ViewHolder helper, CourseItem item) {
        // Clearing first cancels any load still pending on a recycled image view, so an earlier
        // row's image cannot arrive after this row's.
        GlideApp.with(helper.ivPicture).clear(helper.ivPicture);
        GlideApp.with(helper.ivPicture)
                .load(item.getCover())
                .placeholder(R.drawable.image_placeholder)
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .into(helper.ivPicture);

        helper.tvCourseName.setText(item.getName());
        helper.tvCourseDes.setText(item.getSummary());
        // The count is passed as a format argument to text_course_lesson_num, so the wording comes
        // from resources.
        helper.tvCourseNum.setText(helper.itemView.getResources().getString(R.string.text_course_lesson_num,item.getCount()));
        helper.tvTeachers.setText(item.getTeacherText());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_des)
        TextView tvCourseDes;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_teachers)
        TextView tvTeachers;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind assigns the annotated fields below; each must match an id in the
            // row layout, or binding fails.
            ButterKnife.bind(this, view);
        }
    }
}
