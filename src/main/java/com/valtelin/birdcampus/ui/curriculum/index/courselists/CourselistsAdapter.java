/*
 * Backs a ListView of course lists with an in-memory list that a refresh replaces and a load-more
 * extends. getView reuses rows through a tag-stored ViewHolder and fills in the cover image, name,
 * summary and course count for each item. Every change to the list is followed by
 * notifyDataSetChanged so the ListView redraws.
 */
package com.valtelin.birdcampus.ui.curriculum.index.courselists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.CourselistItem;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class CourselistsAdapter extends BaseAdapter {
    private List<CourselistItem> mCourselistItems = new LinkedList<>();
    private LayoutInflater mInflater;

    public CourselistsAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    /**
     * Replaces all items; result must be non-null, because addAll throws on null.
     */
    public void addRefreshResult(List<CourselistItem> result) {
        mCourselistItems.clear();
        mCourselistItems.addAll(result);
        notifyDataSetChanged();
    }

    public void addLoadMoreResult(List<CourselistItem> result) {
        // A null or empty page leaves the list unchanged and skips the redraw.
        if (result == null || result.isEmpty())
            return;
        mCourselistItems.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCourselistItems.size();
    }

    @Override
    public CourselistItem getItem(int position) {
        return mCourselistItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_course_form, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        CourselistItem item = getItem(position);

        // The previous image request is cancelled first, so a recycled row does not show the cover
        // of the item it showed before.
        GlideApp.with(viewHolder.ivPicture).clear(viewHolder.ivPicture);
        GlideApp.with(viewHolder.ivPicture)
                .load(item.getCover())
                .placeholder(R.drawable.image_placeholder)
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .centerInside()
                .into(viewHolder.ivPicture);
        viewHolder.courselistName.setText(item.getName());
        viewHolder.courseFormDes.setText(item.getSummary());
        // The count is shown with a unit suffix, for example a count of 5 becomes "5个课程".
        viewHolder.tvCourseNum.setText(item.getCount() + "个课程");
        return convertView;
    }

    /**
     * Created once per inflated row and stored as the row's tag; its fields are filled by the view
     * binding when it is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.courselist_name)
        TextView courselistName;
        @BindView(R.id.courseForm_des)
        TextView courseFormDes;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
