/*
 * Feeds course items to a ListView-style adapter backed by its own list, which clear, refresh and
 * loadMore replace or extend before notifying the view. getView reuses an inflated row through a
 * holder kept in the view tag. It then fills the cover, the decorated name, the trimmed brief, a
 * lesson, join and teacher line, and the price, with each text built by CourseTextUtils. The
 * subject-label flag is read on every bind, so a change to it shows after the next redraw.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.TextViewDecorate;

import java.util.LinkedList;
import java.util.List;

public class CourseItemAdapter3 extends BaseAdapter {

    /**
     * The single backing list for getCount and getItem; positions index straight into it.
     */
    private List<CourseItem> mCourseItems = new LinkedList<>();
    private LayoutInflater inflater;
    /**
     * One decorator shared across all rows and reused for every name it builds.
     */
    private TextViewDecorate mTextViewDecorate = new TextViewDecorate();
    private boolean showSubjectLabel = true;

    public CourseItemAdapter3(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify, so rows pick up the new flag only when they are next bound.
     */
    public void showSubjectLabel(boolean showSubjectLabel) {
        this.showSubjectLabel = showSubjectLabel;
    }

    public void clear() {
        mCourseItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all items. Unlike loadMore, it notifies even when the new list is empty.
     */
    public void refresh(List<CourseItem> assetsItems) {
        mCourseItems.clear();
        mCourseItems.addAll(assetsItems);
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages are ignored without notifying, so an empty last page causes no redraw.
     */
    public void loadMore(List<CourseItem> assetsItems) {
        if (assetsItems != null && !assetsItems.isEmpty()) {
            mCourseItems.addAll(assetsItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mCourseItems.size();
    }

    @Override
    public CourseItem getItem(int position) {
        return mCourseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row inflates the layout and caches its holder in the view tag. A reused row reads
        // the holder back and skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_course_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CourseItem item = getItem(position);

        // Rows without a cover drop the image entirely. Otherwise the image is made visible again,
        // because a recycled row may have been hidden.
        if (TextUtils.isEmpty(item.getCover())) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            ValteLinImageLoader.displayCourseItem(viewHolder.imageView, item.getCover());
        }

        viewHolder.tvName.setText(CourseTextUtils.getCourseName(viewHolder.tvName, mTextViewDecorate, showSubjectLabel, item));

        // A brief that is null, empty or only whitespace hides the introduction view.
        final String introduceText = item.getBrief() == null ? null : item.getBrief().trim();
        if (TextUtils.isEmpty(introduceText)) {
            viewHolder.tvIntroduce.setVisibility(View.GONE);
        } else {
            viewHolder.tvIntroduce.setVisibility(View.VISIBLE);
            viewHolder.tvIntroduce.setText(introduceText);
        }

        final String teachersName = item.getTeacherText();

        viewHolder.tvLessonNum.setText(CourseTextUtils
                .getCourseNumTeacherDes(viewHolder.tvLessonNum, item.getCount(), item.getBuyCount(), teachersName));

        // A null price hides the price view; getPrice also returns null for a null price.
        if (item.getPrice() != null) {
            viewHolder.tvPrice.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setText(CourseTextUtils.getPrice(item.getPrice(), convertView.getContext()));
        } else {
            viewHolder.tvPrice.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        private AspectRatioImageView imageView;           //课程封面
        private TextView tvName;            //课程名称
        private TextView tvIntroduce;            //课程介绍
        private TextView tvLessonNum;            //几课时
        private TextView tvPrice;            //价格

        public ViewHolder(View view) {
            imageView = (AspectRatioImageView) view.findViewById(R.id.iv_picture);
            tvName = (TextView) view.findViewById(R.id.course_name);
            tvIntroduce = (TextView) view.findViewById(R.id.course_introduction);
            tvLessonNum = (TextView) view.findViewById(R.id.course_lesson_num);
            tvPrice = (TextView) view.findViewById(R.id.course_price);
        }
    }
}
