/*
 * Supplies BSubject cells to a SmallGridAdapter-based grid. setData stores the list and calls
 * notifyDataChange, getCount reports its size (0 until data is set), and getView builds a new cell
 * on every call. The first eight positions show a circle-cropped Glide thumbnail and the subject
 * name. Each position from 8 on gets the same item_blackboard_subject_more cell, with no subject
 * data.
 */
package com.valtelin.birdcampus.ui.blackboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridAdapter;

import java.util.List;

public class SubjectAdapter extends SmallGridAdapter {

    public LayoutInflater mLayoutInflater;
    private List<BSubject> mBSubjects;

    public SubjectAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Passing null makes getCount return 0.
     */
    public void setData(List<BSubject> bSubjects) {
        mBSubjects = bSubjects;
        notifyDataChange();
    }

    /**
     * Throws if called before setData, since mBSubjects is still null then.
     */
    public BSubject getItem(int position) {
        return mBSubjects.get(position);
    }

    @Override
    public int getCount() {
        return mBSubjects == null ? 0 : mBSubjects.size();
    }

    @Override
    public View getView(int position, ViewGroup container) {
        View view;
        // For example, with 12 subjects, positions 0 to 7 show subjects and positions 8 to 11 each
        // get a "more" cell.
        if (position < 8) {
            // No view is reused. Each call inflates a new cell with a null parent and looks up its
            // two children.
            view = mLayoutInflater.inflate(R.layout.item_blackboard_subject, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_picture);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            BSubject subject = mBSubjects.get(position);
            // DiskCacheStrategy.ALL keeps both the original and the circle-cropped image on disk.
            // The circle placeholder, fallback and error drawables cover loading, a null thumbnail
            // and a failed load.
            GlideApp.with(imageView)
                    .load(subject.getThumbnail())
                    .placeholder(R.drawable.image_placeholder_circle)
                    .fallback(R.drawable.image_fallback_circle)
                    .error(R.drawable.image_error_circle)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(imageView);
            nameView.setText(subject.getName());
        } else {
            view = mLayoutInflater.inflate(R.layout.item_blackboard_subject_more, null);
        }

        return view;
    }
}
