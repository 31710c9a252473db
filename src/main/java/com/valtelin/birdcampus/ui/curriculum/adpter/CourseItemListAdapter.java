/*
 * Feeds CourseItem rows to an AdapterView from one backing list. setData swaps in the caller's
 * list, while refresh, clear and loadMore change that list in place. Each of these methods calls
 * notifyDataSetChanged so the view redraws. getView inflates a row only when no recycled view is
 * offered and keeps its ViewHolder in the view's tag. Later calls read the holder back from the
 * tag instead of looking the views up again.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class CourseItemListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * It starts as an empty list, so getCount, clear and loadMore work before setData is ever
     * called.
     */
    private List<CourseItem> mCourseItems = new LinkedList<>();

    public CourseItemListAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void setData(List<CourseItem> courseItems) {
        // The caller's list is kept, not copied, so later refresh, clear or loadMore calls also
        // change the list the caller holds.
        mCourseItems = courseItems;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this copies the items into the current list, so the argument list itself is
     * never kept.
     */
    public void refresh(List<CourseItem> courseItemList) {
        mCourseItems.clear();
        mCourseItems.addAll(courseItemList);
        notifyDataSetChanged();
    }

    public void clear() {
        mCourseItems.clear();
        notifyDataSetChanged();
    }

    public void loadMore(List<CourseItem> courseItemList) {
        // A null or empty page is ignored without a redraw, so reaching the end of the data leaves
        // the list as it is.
        if (courseItemList == null || courseItemList.isEmpty()) {
            return;
        }
        mCourseItems.addAll(courseItemList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from setData counts as zero rows.
        return mCourseItems == null ? 0 : mCourseItems.size();
    }

    @Override
    public CourseItem getItem(int position) {
        return mCourseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when earlier items are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; its holder is then stored in the
        // tag, where the else branch reads it back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_course_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseItem course = getItem(position);
        // Cancels any image load still pending for a recycled row before starting the one for this
        // position.
        GlideApp.with(holder.ivPicture).clear(holder.ivPicture);
        GlideApp.with(holder.ivPicture)
                .load(course.getCover())
                .placeholder(R.drawable.image_placeholder)
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .into(holder.ivPicture);

        holder.tvCourseName.setText(course.getName());
        holder.tvCourseDes.setText(course.getSummary());
        // The text is built by concatenation, for example a count of 12 gives "12个课时".
        holder.tvCourseNum.setText(course.getCount() + "个课时");
        holder.tvTeachers.setText(course.getTeacherText());


        return convertView;
    }

    static class ViewHolder {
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
            // ButterKnife fills the annotated fields from the row view; this holder has no
            // superclass to construct.
            ButterKnife.bind(this, view);
        }
    }
}
