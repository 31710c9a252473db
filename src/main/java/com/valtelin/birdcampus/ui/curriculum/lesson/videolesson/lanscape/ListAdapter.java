/*
 * Supplies a list view with five fixed text labels and tracks one selected position. The selected
 * row is drawn enabled and every other row disabled, so the row layout's state styling shows the
 * selection. setSelectPosition and recover change the selection and ask the list to redraw.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

import java.util.ArrayList;
import java.util.List;

class ListAdapter extends BaseAdapter {

    private List<String> mNames = new ArrayList<>(5);
    private LayoutInflater mInflater;
    /**
     * -1 means no selection: no row index matches it, so every row is drawn disabled.
     */
    private int selectPosotion = -1;

    public ListAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;
        // The order matters: the hosting fragment maps positions 0 to 4 to panels by index.
        mNames.add("介绍");
        mNames.add("讨论");
        mNames.add("作业");
        mNames.add("评论");
        mNames.add("更多");
    }

    public void setSelectPosition(int position){
        selectPosotion = position;
        notifyDataSetChanged();
    }

    public void recover(){
        selectPosotion = -1;
        notifyDataSetChanged();
    }

    public int getSelectPosition(){
        return selectPosotion;
    }
    @Override
    public int getCount() {
        return mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) mInflater.inflate(R.layout.layout_textview, parent, false);
        view.setText(getItem(position));
        // The enabled state is the selection marker; for example, with a selection of 2 only the
        // third row is enabled.
        if (selectPosotion == position) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
        return view;
    }
}
