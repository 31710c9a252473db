/*
 * Feeds grade rows to a list view. Each row shows a grade's name and icon, and the selected
 * position gets a gray background. setData and setSelectPosition replace state and redraw the
 * list. Rows are reused through a holder kept in the view's tag.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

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
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int mSelectPosition = -1;


    public GradeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Grade> list) {
        this.grades = list;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int select) {
        this.mSelectPosition = select;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Before setData, or after setData(null), the list reports zero rows.
        return grades == null ? 0 : grades.size();
    }

    @Override
    public Grade getItem(int i) {
        return grades.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than grades across
        // setData calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row. A new one is inflated and its holder stored
        // as the tag, which the else branch reads back.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_grade, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvGrade.setText(getItem(i).getName());
        // The group_type image shows while loading, when the icon is null and when loading fails.
        GlideApp.with(viewGroup.getContext())
                .load(getItem(i).getIcon())
                .centerInside()
                .placeholder(R.mipmap.group_type)
                .fallback(R.mipmap.group_type)
                .error(R.mipmap.group_type)
                .into(holder.ivGrade);
        // Both branches set a color because a recycled row keeps its previous background.
        if (i == mSelectPosition)
            view.setBackgroundColor(viewGroup.getResources().getColor(R.color.bg_gray_color));
        else
            view.setBackgroundColor(viewGroup.getResources().getColor(R.color.bg_color));
        return view;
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
