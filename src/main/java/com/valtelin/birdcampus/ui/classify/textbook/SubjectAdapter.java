/*
 * Adapts a replaceable list of Subject entries to a list widget, one TextView row per subject
 * showing its name. setData keeps the caller's list by reference and notifies observers, so the
 * widget asks for counts and rows again.
 */
package com.valtelin.birdcampus.ui.classify.textbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Subject;

import java.util.List;

/**
 * Right-hand list of the subjects of the chosen grade group.
 */
class SubjectAdapter extends BaseAdapter {

    private List<Subject> mSubjects;

    private LayoutInflater mLayoutInflater;

    public SubjectAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public void setData(List<Subject> subjects) {
        mSubjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setData, or after setData(null), the count is zero, so the widget never
        // calls getItem on the missing list.
        return mSubjects == null ? 0 : mSubjects.size();
    }

    @Override
    public Subject getItem(int position) {
        return mSubjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular subject, and
        // changes meaning after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView; a recycled row is reused as it is and only its
        // text is replaced.
        TextView textView = (TextView) (convertView == null
                ? mLayoutInflater.inflate(R.layout.textview_classify, parent, false) : convertView);
        textView.setText(getItem(position).getName());
        return textView;
    }
}
