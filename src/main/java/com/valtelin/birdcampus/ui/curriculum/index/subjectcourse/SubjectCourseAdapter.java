/*
 * Shows a flat list of CourseItem objects as ListView rows that each hold two course cards side by
 * side, so row p maps to items 2p and 2p+1. refresh replaces the whole list and addMore appends to
 * it, and both ask the list to redraw. Each row view is inflated once, keeps its ViewHolder as its
 * tag, and is rebound on reuse. Rebinding loads the covers with Glide and fills the name, summary,
 * lesson count and join count of each item. Tapping a card opens CourseActivity with that course's
 * guid.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class SubjectCourseAdapter extends BaseAdapter {

    /**
     * Backing list in display order, with two entries per row.
     */
    private List<CourseItem> mCourseItems;
    private LayoutInflater mInflater;

    public SubjectCourseAdapter(LayoutInflater inflater) {
        mCourseItems = new LinkedList<>();
        mInflater = inflater;
    }

    /**
     * result must not be null, since addAll throws NullPointerException on null. An empty result
     * leaves getCount at zero, which BaseAdapter.isEmpty reports as empty.
     */
    public void refresh(List<CourseItem> result) {
        mCourseItems.clear();
        mCourseItems.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input changes nothing and triggers no redraw.
     */
    public void addMore(List<CourseItem> result) {
        if (result != null && !result.isEmpty()) {
            mCourseItems.addAll(result);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Rounds the item count up to whole rows: 4 items give 2 rows, and 5 give 3, with the last
        // row holding one card.
        return mCourseItems.size() % 2 == 0 ? mCourseItems.size() / 2 : (mCourseItems.size() / 2) + 1;
    }

    @Override
    public CourseItem getItem(int position) {
        // Returns only the left item of the row, at index 2 * position.
        return mCourseItems.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated only when ListView offers none to reuse. The holder rides on
        // the view's tag, so a reused view skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_subject_course, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CourseItem courseItem1 = mCourseItems.get(position * 2);


        // Cancels any Glide request still pending on this recycled image view before loading the
        // new cover. The same drawable shows while loading, for a null cover and on failure.
        GlideApp.with(viewHolder.ivPicture1).clear(viewHolder.ivPicture1);
        GlideApp.with(viewHolder.ivPicture1)
                .load(courseItem1.getCover())
                .placeholder(R.drawable.image_placeholder_fallback_error)
                .fallback(R.drawable.image_placeholder_fallback_error)
                .error(R.drawable.image_placeholder_fallback_error)
                .into(viewHolder.ivPicture1);

        viewHolder.tvCourseName1.setText(courseItem1.getName());
        // Visibility is set in both branches because a reused view may still carry another
        // course's state.
        if (TextUtils.isEmpty(courseItem1.getSummary())) {
            viewHolder.tvCourseIntroduction1.setVisibility(View.GONE);
        } else {
            viewHolder.tvCourseIntroduction1.setVisibility(View.VISIBLE);
            viewHolder.tvCourseIntroduction1.setText(courseItem1.getSummary());
        }
        viewHolder.tvCourseNum1.setText(
                convertView.getResources().getString(R.string.text_course_lesson_num, courseItem1.getCount()));
        viewHolder.tvCourseJoinNum1.setText(
                convertView.getResources().getString(R.string.text_course_join_num, courseItem1.getBuyCount()));

        // The listener is replaced on each bind so that it captures this row's item, not the one
        // the view showed before.
        viewHolder.layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(parent.getContext(), courseItem1.getGuid());
            }
        });

        // With 5 items, row 2 uses index 4 and index 5 is past the end, so the right card is
        // hidden. INVISIBLE rather than GONE keeps its space in the row.
        if (position * 2 + 1 >= mCourseItems.size()) {
            viewHolder.layout2.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.layout2.setVisibility(View.VISIBLE);
            final CourseItem courseItem2 = mCourseItems.get(position * 2 + 1);
            GlideApp.with(viewHolder.ivPicture2).clear(viewHolder.ivPicture2);
            GlideApp.with(viewHolder.ivPicture2)
                    .load(courseItem2.getCover())
                    .placeholder(R.drawable.image_placeholder_fallback_error)
                    .fallback(R.drawable.image_placeholder_fallback_error)
                    .error(R.drawable.image_placeholder_fallback_error)
                    .into(viewHolder.ivPicture2);
            viewHolder.tvCourseName2.setText(courseItem2.getName());
            if (TextUtils.isEmpty(courseItem2.getSummary())) {
                viewHolder.tvCourseIntroduction2.setVisibility(View.GONE);
            } else {
                viewHolder.tvCourseIntroduction2.setVisibility(View.VISIBLE);
                viewHolder.tvCourseIntroduction2.setText(courseItem2.getSummary());
            }
            viewHolder.tvCourseNum2.setText(
                    convertView.getResources().getString(R.string.text_course_lesson_num, courseItem2.getCount()));
            viewHolder.tvCourseJoinNum2.setText(
                    convertView.getResources().getString(R.string.text_course_join_num, courseItem2.getBuyCount()));

            viewHolder.layout2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CourseActivity.startActivity(parent.getContext(), courseItem2.getGuid());
                }
            });
        }


        return convertView;
    }

    /**
     * The constructor fills these fields through ButterKnife.bind. Fields ending in 1 belong to
     * the left card and those ending in 2 to the right.
     */
    class ViewHolder {
        @BindView(R.id.iv_picture_1)
        AspectRatioImageView ivPicture1;
        @BindView(R.id.tv_course_name_1)
        TextView tvCourseName1;
        @BindView(R.id.tv_course_introduction_1)
        TextView tvCourseIntroduction1;
        @BindView(R.id.tv_course_num_1)
        TextView tvCourseNum1;
        @BindView(R.id.tv_course_join_num_1)
        TextView tvCourseJoinNum1;
        @BindView(R.id.layout1)
        LinearLayout layout1;

        @BindView(R.id.iv_picture_2)
        AspectRatioImageView ivPicture2;
        @BindView(R.id.tv_course_name_2)
        TextView tvCourseName2;
        @BindView(R.id.tv_course_introduction_2)
        TextView tvCourseIntroduction2;
        @BindView(R.id.tv_course_num_2)
        TextView tvCourseNum2;
        @BindView(R.id.tv_course_join_num_2)
        TextView tvCourseJoinNum2;
        @BindView(R.id.layout2)
        LinearLayout layout2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
