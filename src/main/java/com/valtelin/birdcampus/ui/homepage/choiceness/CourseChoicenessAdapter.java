/*
 * Backs a list of course rows, each showing a cover image, a name and a reason text, from an
 * in-memory list. Callers replace the contents with refresh or append a page with loadMore, and
 * both notify the list view. The list view then calls getCount and getView to draw rows, and
 * reuses each inflated row through a ViewHolder kept as the row's tag.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class CourseChoicenessAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<CourseItem> mCourseItems;
    private Context mContext;

    public CourseChoicenessAdapter(Context context, LayoutInflater layoutInflater) {
        mCourseItems = new LinkedList<>();
        mContext = context;
        mInflater = layoutInflater;
    }

    /**
     * Replaces every item with the given list. Unlike loadMore there is no null check, so result
     * must not be null; an empty list empties the adapter.
     */
    public void refresh(List<CourseItem> result) {
        mCourseItems.clear();
        mCourseItems.addAll(result);
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty page returns early without notifying, so the list is left as it was.
     */
    public void loadMore(List<CourseItem> result) {
        if(result == null || result.isEmpty()) {
            return;
        }
        mCourseItems.addAll(result);
        this.notifyDataSetChanged();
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
        // The id is just the position, so ids shift when items are added before a row or
        // reordered.
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. A recycled row reuses the holder
        // stored in its tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_item_course_choiceness, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CourseItem item = getItem(position);

        // A recycled image view may still carry the previous row's request. Clearing it first
        // keeps a late image from that row from landing here.
        GlideApp.with(viewHolder.imageView).clear(viewHolder.imageView);

        GlideApp.with(viewHolder.imageView)
                .load(item.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(viewHolder.imageView);

        viewHolder.tvName.setText(item.getName());
        viewHolder.tvReson.setText(item.getReason());

        return convertView;
    }

    class ViewHolder {
        AspectRatioImageView imageView;
        TextView tvName;
        TextView tvReson;

        public ViewHolder(View view) {
            imageView = (AspectRatioImageView) view.findViewById(R.id.iv_picture);
            tvName = (TextView) view.findViewById(R.id.tv_course_name);
            tvReson = (TextView) view.findViewById(R.id.tv_course_reason);
        }
    }
}
