/*
 * Supplies course items to a grid, one inflated item layout per row, reusing each row through a
 * holder kept in the view's tag. setData swaps in the whole list and triggers a redraw, and count
 * and lookup treat a missing list as empty. For each row the adapter stops any image load still
 * pending on the reused image view, then loads the item's cover and shows its reason text.
 */
package com.valtelin.birdcampus.ui.homepage.a.headview;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

/**
 * 首页精选课程 适配器
 */
@Deprecated
class CourseChoicenessAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * Stays null until setData is first called; the list is held by reference, not copied.
     */
    private
    @Nullable
    List<CourseItem> mCourseItems;

    public CourseChoicenessAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void setData(List<CourseItem> courseItems) {
        mCourseItems = courseItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the grid can be attached before any data arrives.
        return mCourseItems == null ? 0 : mCourseItems.size();
    }

    @Override
    public CourseItem getItem(int position) {
        return mCourseItems == null ? null : mCourseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing false for attachToRoot lets the parent supply layout params while the
            // adapter view adds the row itself.
            convertView = mInflater.inflate(R.layout.list_item_homepage_choiceness, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseItem courseItem = getItem(position);

        //加载图片
        GlideApp.with(holder.imageView).clear(holder.imageView);
        // The clear just above stops a load started for an item this recycled view showed before,
        // so an older cover cannot land on the new row; one drawable serves while loading, for a
        // null cover and on failure.
        GlideApp.with(holder.imageView)
                .load(courseItem.getCover())
                .fallback(R.drawable.image_placeholder_fallback_error)
                .error(R.drawable.image_placeholder_fallback_error)
                .placeholder(R.drawable.image_placeholder_fallback_error)
                .into(holder.imageView);

        //设置描述
        holder.textView.setText(courseItem.getReason());

        return convertView;
    }

    /**
     * Looks up the image and text views once per inflated row, so reused rows skip findViewById.
     */
    class ViewHolder {
        public AspectRatioImageView imageView;
        public TextView textView;

        public ViewHolder(View itemView) {
            imageView = (AspectRatioImageView) itemView.findViewById(R.id.iv_picture);
            textView = (TextView) itemView.findViewById(R.id.tv_reason);
        }
    }
}
