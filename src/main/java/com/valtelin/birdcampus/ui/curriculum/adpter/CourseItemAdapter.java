/*
 * Binds course items into rows of a quick-adapter list. Each row loads a rounded cover through
 * Glide and shows the name, an optional summary, the lesson count and the authors' nicknames
 * joined by spaces. It also stores the course guid on the row view. One click listener, shared by
 * all rows, reads that guid back from the view tag and opens the course screen, so the tag key set
 * in convert must match the key read in onClick.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class CourseItemAdapter extends BaseQuickAdapter<CourseItem, BaseViewHolder> {

    /**
     * Built once in the constructor with a 10 dp radius converted to pixels, then reused for every
     * cover load.
     */
    private RoundedCorners mRoundedCorners;

    public CourseItemAdapter() {
        // Starts with an empty LinkedList, so isEmpty returns true until data is supplied.
        super(R.layout.list_item_course, new LinkedList<CourseItem>());
        mRoundedCorners = new RoundedCorners(DensityUtil.convertDpToPixels(10, App.getContext()));
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItem item) {
        final ImageView imageView = helper.getView(R.id.iv_picture);
        // Cancels any load still bound to a recycled image view, so an earlier row's cover cannot
        // land on this row.
        GlideApp.with(imageView).clear(imageView);
        GlideApp.with(imageView)
                .load(item.getCover())
                .placeholder(R.drawable.image_placeholder_round_10)
                .fallback(R.drawable.image_placeholder_round_10)
                .error(R.drawable.image_placeholder_round_10)
                .transform(mRoundedCorners)
                .into(imageView);

        helper.setText(R.id.tv_course_name, item.getName());
        // A null or empty summary hides the introduction view. The VISIBLE branch is needed
        // because a recycled row may have been hidden before.
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.getView(R.id.tv_course_introduction).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_course_introduction).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_course_introduction, item.getSummary());
        }

        TextView tvLessonNum = helper.getView(R.id.tv_lesson_num);
        TextView tvTeachers = helper.getView(R.id.tv_teachers);

        tvLessonNum.setText(helper.itemView.getResources().getString(R.string.text_course_lesson_num, item.getCount()));//课时数
        tvTeachers.setText(getTeacherText(item.getAuthors()));//讲师

        // The guid travels with the view rather than with the position, so the shared listener
        // stays correct after the row is recycled.
        helper.itemView.setTag(R.id.tag_first, item.getGuid());
        helper.itemView.setOnClickListener(mOnClickListener);
    }

    /**
     * Joins author nicknames with single spaces and no trailing space. For nicknames A and B the
     * result is "A B", and a null or empty list yields an empty string.
     */
    private String getTeacherText(List<Author> authors) {
        final StringBuilder stringBuilder = new StringBuilder();
        if (authors == null || authors.isEmpty()) {
            return stringBuilder.toString();
        }

        for (int i = 0; i < authors.size(); i++) {
            final Author author = authors.get(i);
            stringBuilder.append(author.getNickname());
            if (i != authors.size() - 1) {
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String guid = (String) v.getTag(R.id.tag_first);
            CourseActivity.startActivity(v.getContext(), guid);
        }
    };
}
