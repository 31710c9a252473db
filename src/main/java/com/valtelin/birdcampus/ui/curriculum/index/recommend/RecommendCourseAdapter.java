/*
 * A ListView adapter that shows courses two to a row, backed by one flat list of CourseItem.
 * refresh() replaces the list and loadMore() appends to it, and both notify the list to redraw.
 * getView maps row n to items 2n and 2n+1. It loads both covers with Glide, hides an empty
 * summary, and makes each half open CourseActivity for its course. When the item count is odd, the
 * right half of the last row is hidden.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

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

public class RecommendCourseAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Flat list of courses in load order. Each adapter row covers two consecutive entries.
     */
    private List<CourseItem> mCourseItems = new LinkedList<>();

    public RecommendCourseAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    /**
     * Drops all current items and takes the new page. addAll needs a non-null list.
     */
    public void refresh(final List<CourseItem> result) {
        mCourseItems.clear();
        mCourseItems.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing items without clearing them.
     */
    public void loadMore(final List<CourseItem> result) {
        mCourseItems.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count is the item count divided by two, rounded up. For example, 4 items give 2 rows
        // and 5 items give 3 rows, the last holding one course.
        return mCourseItems.size() % 2 == 0 ? mCourseItems.size() / 2 : mCourseItems.size() / 2 + 1;
    }

    @Override
    public CourseItem getItem(int position) {
        // Reads the flat list at index position itself, without the doubling that getView applies.
        return mCourseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its holder as the tag, so inflation and binding happen
        // only for new rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_course_recommend, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Left cell of row n shows item 2n. Row 2, for example, shows items 4 and 5.
        final CourseItem courseItem1 = mCourseItems.get(position * 2);
        // Clearing any request still pending on a recycled image view keeps an older cover from
        // landing in this cell after the new one.
        GlideApp.with(viewHolder.ivPicture1).clear(viewHolder.ivPicture1);
        // One drawable serves while loading, for a null cover (fallback), and on load error.
        GlideApp.with(viewHolder.ivPicture1)
                .load(courseItem1.getCover())
                .placeholder(R.drawable.image_placeholder_fallback_error)
                .fallback(R.drawable.image_placeholder_fallback_error)
                .error(R.drawable.image_placeholder_fallback_error)
                .into(viewHolder.ivPicture1);
        viewHolder.tvCourseName1.setText(courseItem1.getName());
        // A null or empty summary collapses the introduction with GONE. VISIBLE is set again in
        // the other branch because a recycled row may have been collapsed before.
        if (TextUtils.isEmpty(courseItem1.getSummary())) {
            viewHolder.tvCourseIntroduction1.setVisibility(View.GONE);
        } else {
            viewHolder.tvCourseIntroduction1.setVisibility(View.VISIBLE);
            viewHolder.tvCourseIntroduction1.setText(courseItem1.getSummary());
        }
        // Fills the lesson-count format string with the item's count; the line below does the same
        // with the join count.
        viewHolder.tvCourseNum1.setText(convertView.getResources().getString(R.string.text_course_lesson_num,
                courseItem1.getCount()));
        viewHolder.tvCourseJoinNum1.setText(convertView.getResources().getString(R.string.text_course_join_num,
                courseItem1.getBuyCount()));
        // A fresh listener is set on each bind, so a recycled row opens the course it shows now.
        // The course is captured from the final local variable.
        viewHolder.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(parent.getContext(), courseItem1.getGuid());
            }
        });
        // With 5 items, row 2 asks for index 5, which is at or past the size, so the right half is
        // hidden. INVISIBLE keeps its space in the layout, unlike GONE.
        if (position * 2 + 1 >= mCourseItems.size()) {
            viewHolder.layout2.setVisibility(View.INVISIBLE);
        } else {
            // Shown again explicitly because this row may be a recycled one whose right half was
            // hidden.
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
            viewHolder.tvCourseNum2.setText(convertView.getResources().getString(R.string.text_course_lesson_num,
                    courseItem2.getCount()));
            viewHolder.tvCourseJoinNum2.setText(convertView.getResources().getString(R.string.text_course_join_num,
                    courseItem2.getBuyCount()));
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
     * Per-row view cache kept in the row's tag. Its fields are filled by ButterKnife.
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
            // Fills every @BindView field from the inflated row; the returned unbinder is not
            // kept.
            ButterKnife.bind(this, view);
        }
    }
}
