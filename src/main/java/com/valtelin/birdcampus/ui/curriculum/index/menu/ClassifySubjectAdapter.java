/*
 * Lists classify groups as rows of text showing each group's name, marking one chosen row. The
 * choice is a plain position index, starting at 0, that setSelectPosition changes and redraws;
 * getSelect returns the group at that index. Data comes from outside through setData, and a null
 * list reads as zero rows.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ClassifySubject;

import java.util.List;

class ClassifySubjectAdapter extends BaseAdapter {
    private LayoutInflater       mLayoutInflater;
    private List<ClassifySubject> mTypeGroups;//提供数据，外部设置
    private int mSelectPosition = 0;

    public ClassifySubjectAdapter(LayoutInflater inflater) {
        this.mLayoutInflater = inflater;
    }

    public void setData(List<ClassifySubject> typeGroups) {
        this.mTypeGroups = typeGroups;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position){
        this.mSelectPosition = position;
        notifyDataSetChanged();
    }

    public ClassifySubject getSelect() {
       // Needs data set through setData and a chosen position inside its range, otherwise get
       // throws.
       return getItem( mSelectPosition );
    }
    @Override
    public int getCount() {
        return mTypeGroups == null ? 0 : mTypeGroups.size();
    }

    @Override
    public ClassifySubject getItem(int position) {
        return mTypeGroups.get( position );
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            //加载自定义布局，并转化为TextView
            textView = (TextView) mLayoutInflater.inflate( R.layout.textview_classify, parent, false );
        } else {
            textView = (TextView) convertView;
        }

        //绑定数据
        textView.setText( getItem( position ).getName() );
        // Selection is shown only through the enabled flag: the chosen row is enabled and every
        // other row disabled, rewritten on each bind because rows are reused.
        if (mSelectPosition == position){
            textView.setEnabled( true );
        } else {
            textView.setEnabled( false );
        }

        return textView;

    }
}
