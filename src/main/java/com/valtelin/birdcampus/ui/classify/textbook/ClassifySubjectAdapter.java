/*
 * Backs the list of grade/subject groups and tracks one selected position. The selection shows by
 * enabling that row's TextView and disabling all others, and setSelectPosition redraws the list so
 * the highlight follows it.
 */
package com.valtelin.birdcampus.ui.classify.textbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.GradeSubject;

import java.util.List;

class ClassifySubjectAdapter extends BaseAdapter {

    private List<GradeSubject> mTypeGroups;

    private LayoutInflater mLayoutInflater;

    /**
     * Defaults to 0, and setData leaves it unchanged.
     */
    private int mSelectPosition = 0;

    public ClassifySubjectAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public void setData(List<GradeSubject> typeGroups) {

        mTypeGroups = typeGroups;

        notifyDataSetChanged();

    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public int getmSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Reads the list at the selected index, so data must be set and hold that index. With no data
     * this throws instead of returning null.
     */
    public GradeSubject getSelect() {
        return getItem(mSelectPosition);
    }

    @Override
    public int getCount() {
        return mTypeGroups == null ? 0 : mTypeGroups.size();
    }

    @Override
    public GradeSubject getItem(int position) {
        return mTypeGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // The layout's root must itself be a TextView, because the inflated view is cast
            // directly and reused as the whole row.
            textView = (TextView) mLayoutInflater.inflate(R.layout.textview_classify, parent, false);

        } else {
            textView = (TextView) convertView;
        }


        textView.setText(getItem(position).getName());
        if (mSelectPosition == position) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
        }
        return textView;
    }
}
