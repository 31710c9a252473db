/*
 * Backs a list of GradeSubject entries by rendering each one as a TextView labelled with its name.
 * It tracks one selected index, and only that row is shown enabled.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.GradeSubject;

import java.util.List;

@Deprecated
class GradeSubjectAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<GradeSubject> mTypeGroups;
    /**
     * Starts at 0, so before any selection is made getSelect returns the first entry.
     */
    private int mSelectPosition = 0;

    public GradeSubjectAdapter(LayoutInflater mLayoutInflater) {
        this.mLayoutInflater = mLayoutInflater;
    }

    public void setData(List<GradeSubject> data) {
        this.mTypeGroups = data;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        this.mSelectPosition = position;
        notifyDataSetChanged();
    }

    public GradeSubject getSelect() {
        return getItem(mSelectPosition);
    }

    @Override
    public int getCount() {
        // A null list, as before setData is called, reports zero rows, so the ListView draws
        // nothing.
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

        // Reuses the recycled row when one is passed in. The inflated layout's root is cast
        // directly, so it must be a TextView.
        if(convertView == null){
            textView = (TextView) mLayoutInflater.inflate(R.layout.textview_classify,parent,false);
        }else {
            textView = (TextView) convertView;
        }

        textView.setText(getItem(position).getName());

        // Enabled marks the selected row. Each bind sets the state again, so a recycled row never
        // keeps the highlight of the row it showed before.
        if(mSelectPosition == position){
            textView.setEnabled(true);
        }else {
            textView.setEnabled(false);
        }

        return textView;

    }

}
