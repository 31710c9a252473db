/*
 * Feeds the group list of the grade picker, showing each group's name in a text view and marking
 * one row as selected. The caller sets the data and the selected position separately, and each
 * setter refreshes the list.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.TypeGroup;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

    private List<TypeGroup> mTypeGroups;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts at 0, so until setSelectPosition is called the first row is drawn as selected.
     */
    private int selectPosition = 0;

    public GroupAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<TypeGroup> typeGroups) {
        mTypeGroups = typeGroups;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no data yet the list reports zero rows, so getView and getItem are not reached
        // before setData.
        return mTypeGroups == null ? 0 : mTypeGroups.size();
    }

    @Override
    public TypeGroup getItem(int position) {
        return mTypeGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = null == convertView ?
                mLayoutInflater.inflate(R.layout.list_item_gradegrounp_textview, parent, false) : convertView;
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getName());
        // The selected row gets the bg_color background and is disabled. Every other row gets
        // bg_gradegroup_select and is enabled again, which a recycled view needs because it may
        // still carry the old state.
        if (position == selectPosition) {
            textView.setBackgroundResource(R.color.bg_color);
            textView.setEnabled(false);
        } else {
            textView.setBackgroundResource(R.color.bg_gradegroup_select);
            textView.setEnabled(true);
        }
        return convertView;
    }
}
