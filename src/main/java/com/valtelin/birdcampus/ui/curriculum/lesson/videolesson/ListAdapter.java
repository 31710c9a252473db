/*
 * Supplies a list of five fixed text labels and marks at most one of them as selected. The
 * selected row's TextView is enabled and every other row is disabled. A selection of -1, the
 * starting value and what recover() restores, leaves every row disabled.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter{

    private List<String> mNames = new ArrayList<>(5);
    private LayoutInflater mInflater;
    /**
     * -1 means no row is selected. Any value outside 0..4 has the same effect, since no position
     * will match it.
     */
    private int selectPosotion = -1;

    public ListAdapter(LayoutInflater inflater) {
        mInflater = inflater;
        mNames.add("介绍");
        mNames.add("讨论");
        mNames.add("作业");
        mNames.add("评论");
        mNames.add("更多");
    }

    /**
     * The position is not range-checked. notifyDataSetChanged makes the list call getView again,
     * so the enabled state moves to the new row.
     */
    public void setSelectPosition(int selectPosotion) {
        this.selectPosotion = selectPosotion;
        notifyDataSetChanged();
    }

    public void recover() {
        selectPosotion = -1;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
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
        // Rows are fixed, so the position itself serves as a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       TextView textView = (TextView) mInflater.inflate(R.layout.layout_textview, parent, false);
       textView.setText(getItem(position));
        // Example: after setSelectPosition(2), row 2 is enabled and rows 0, 1, 3 and 4 are
        // disabled.
        if (selectPosotion == position) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
        }
        return textView;
    }
}
