/*
 * Shows Courselist entries in an AdapterView from a list the adapter owns. Data only enters that
 * list by copying: refresh replaces its contents but ignores null or empty input, refresh2 always
 * replaces them, and loadMore appends. remove deletes the first entry whose guid matches. Every
 * change calls notifyDataSetChanged. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, clears any pending Glide load, then loads the cover and sets the name, summary and
 * course count.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class CourselistAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * This list is never replaced, only cleared and refilled, so callers' lists are never kept.
     */
    private List<Courselist> mCourselists = new LinkedList<>();

    public CourselistAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void refresh(List<Courselist> courselists) {
        // An empty result returns early, so the rows already shown stay on screen.
        if (courselists == null || courselists.isEmpty()) return;
        mCourselists.clear();
        mCourselists.addAll(courselists);
        notifyDataSetChanged();
    }

    /**
     * Unlike refresh, an empty argument here empties the list and redraws it blank.
     */
    public void refresh2(List<Courselist> courselists) {
        mCourselists.clear();
        mCourselists.addAll(courselists);
        notifyDataSetChanged();
    }

    public void loadMore(List<Courselist> courselists) {
        mCourselists.addAll(courselists);
        notifyDataSetChanged();
    }

    /**
     * TextUtils.equals also matches two nulls, so a null guid finds the first entry whose guid is
     * null. With guids [a, b, b], remove("b") deletes only the first b and returns true; an
     * unknown guid returns false with no redraw.
     */
    public boolean remove(String guid){
        Courselist temp = null;
        for (Courselist c:  mCourselists) {
            if (TextUtils.equals(guid,c.getGuid())){
                temp = c;
                break;
            }
        }
        // The entry is removed only after the loop has ended, because removing it while iterating
        // would make the for-each iterator throw ConcurrentModificationException.
        if (temp != null){
            mCourselists.remove(temp);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return mCourselists.size();
    }

    @Override
    public Courselist getItem(int position) {
        return mCourselists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after remove.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_courselist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Courselist courselist = getItem(position);
        // Clearing first stops an earlier row's pending load from landing in this reused image
        // view.
        GlideApp.with(holder.ivPicture).clear(holder.ivPicture);
        GlideApp.with(holder.ivPicture)
                .load(courselist.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(holder.ivPicture);
        holder.tvCourselistName.setText(courselist.getName());
        holder.tvCourselistIntroduction.setText(courselist.getSummary());
        // The count goes in as a format argument of the course_num string, and that resource holds
        // the wording.
        holder.tvCourseNum.setText(holder.tvCourseNum.getResources().getString(R.string.course_num, courselist.getCount()));


        return convertView;
    }

    static class ViewHolder {
        AspectRatioImageView ivPicture;
        TextView tvCourseNum;
        TextView tvCourselistName;
        TextView tvCourselistIntroduction;

        ViewHolder(View view) {
            // None of these fields carry @BindView, so the findViewById calls below are what set
            // them.
            ButterKnife.bind(this, view);
            ivPicture = (AspectRatioImageView) view.findViewById(R.id.iv_picture);
            tvCourselistName = (TextView) view.findViewById(R.id.tv_courselist_name);
            tvCourselistIntroduction = (TextView) view.findViewById(R.id.tv_courselist_des);
            tvCourseNum = (TextView) view.findViewById(R.id.tv_course_num);
        }

    }
}
