/*
 * Renders one grade's courses as rows, each with an icon loaded through Glide, a name and a
 * switch, and keeps each Subject's select flag in step with its switch. The flags live on the
 * Subject objects themselves, so getSelectSubjects reads back whatever the user toggled, and
 * setSelectedAllGrade turns every flag on before the list is redrawn. setData must be called
 * before getSelectSubjects or setSelectedAllGrade, because both iterate the list directly.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.mylibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private List<Subject> mSubjects;

    public SubjectAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public void setData(List<Subject> data) {
        // Keeps the caller's list itself, so flag changes made through the switches are visible to
        // anyone else holding those Subject objects.
        mSubjects = data;
        notifyDataSetChanged();
    }

    public List<Subject> getSelectSubjects() {

        // Returns a new list in the original order, and an empty result means no switch is on. For
        // example, flags on, off, on give a two-item list.
        List<Subject> selectSubjects = new ArrayList<>();

        for (Subject subject : mSubjects) {
            if (subject.isSelect()) {
                selectSubjects.add(subject);
            }
        }

        return selectSubjects;
    }

    public void setSelectedAllGrade() {
        for (Subject subject : mSubjects) {

            subject.setSelect(true);

        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list before setData counts as zero rows.
        return mSubjects == null ? 0 : mSubjects.size();
    }

    @Override
    public Subject getItem(int position) {
        return mSubjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_item_curricula_grade, parent, false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Subject subject = getItem(position);

        //清除复用视图上的旧加载请求
        GlideApp.with(viewHolder.ivIcon).clear(viewHolder.ivIcon);

        // fallback covers a null icon, placeholder shows while loading and error shows when
        // loading fails. centerInside fits the image within the view without cropping.
        GlideApp.with(viewHolder.ivIcon)
                .load(subject.getIcon())
                .centerInside()
                .fallback(R.drawable.image_fallback)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .into(viewHolder.ivIcon);

        viewHolder.tvName.setText(subject.getName());

        // Without clearing it, setChecked would call the listener left from whatever Subject this
        // recycled row showed last and overwrite that Subject's flag.
        viewHolder.cbShowOrHide.setOnCheckedChangeListener(null);
        if(subject.isSelect()){
            viewHolder.cbShowOrHide.setChecked(true);
        }else {
            viewHolder.cbShowOrHide.setChecked(false);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // A change listener set only after setChecked above, so binding never writes back.
        // It is replaced on each bind so it always updates this row's subject.
        viewHolder.cbShowOrHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight to the Subject, so the choice survives scrolling and is what
                // getSelectSubjects later collects.
                subject.setSelect(isChecked);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {

        LinearLayout layout;

        ImageView ivIcon;

        TextView tvName;

        Switch cbShowOrHide;

        public ViewHolder(View view) {
            layout = view.findViewById(R.id.layout);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            cbShowOrHide = view.findViewById(R.id.switch_subject);
        }
    }
}
