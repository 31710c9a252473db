/*
 * Lists grades for a ListView, with each row showing a grade's name and an icon loaded through
 * Glide, and one row, chosen by position, drawn on a gray background. setData swaps the list and
 * setSelectPosition moves the highlight, and both refresh the list. Rows reuse their view holder
 * through the view tag.
 */
package com.valtelin.birdcampus.ui.user.grade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

class GradeAdapter extends BaseAdapter {
    private List<Grade> grades;

    private LayoutInflater mLayoutInflater;
    /**
     * The value -1 matches no row, so nothing is highlighted until setSelectPosition is called.
     */
    private int mSelectPosition = -1;

    public GradeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Grade> grades) {
        this.grades = grades;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no items before setData is called.
        return grades == null ? 0 : grades.size();
    }

    @Override
    public Grade getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change meaning whenever setData replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A row is inflated only when the ListView offers no recycled view; a recycled one already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_grade, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        viewholder.tvGrade.setText(getItem(position).getName());

        // The group_type image shows while loading and also when the icon is null or fails to
        // load. The background below is set in both branches because a recycled row may still
        // carry the highlight from another position.
        GlideApp.with(parent.getContext())
                .load(getItem(position).getIcon())
                .centerInside()
                .placeholder(R.mipmap.group_type)
                .fallback(R.mipmap.group_type)
                .error(R.mipmap.group_type)
                .into(viewholder.ivGrade);

        // 点击后添加背景
        if (position == mSelectPosition)
            convertView.setBackgroundColor(parent.getResources().getColor(R.color.bg_gray_color));
        else
            convertView.setBackgroundColor(parent.getResources().getColor(R.color.bg_color));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_grade)
        ImageView ivGrade;
        @BindView(R.id.tv_grade)
        TextView tvGrade;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
