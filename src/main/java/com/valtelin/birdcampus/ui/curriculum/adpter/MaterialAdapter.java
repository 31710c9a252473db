/*
 * Shows a growing list of course materials, one recycled row per Material with its name, an
 * optional summary and its type. addMaterials appends a page of entries and notifies the list
 * widget, and getView rebinds all three fields every time a row is reused.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.Material;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of a course's materials: name, summary and type.
 */
public class MaterialAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before any data arrives; entries are only appended, never
     * removed or replaced.
     */
    private List<Material> mMaterials = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public MaterialAdapter(LayoutInflater inflater) {
        mLayoutInflater = inflater;
    }

    /**
     * The argument must be non-null, since addAll throws NullPointerException on null; an empty
     * list still triggers a redraw.
     */
    public void addMaterials(List<Material> materials) {
        mMaterials.addAll(materials);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMaterials.size();
    }

    @Override
    public Material getItem(int position) {
        return mMaterials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_course_material, parent, false);
        }
        Material item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        TextView tvDes = convertView.findViewById(R.id.tv_des);
        // Visibility is reset on every bind because rows are recycled; a row that once hid its
        // summary would otherwise stay hidden for an item that has one.
        tvDes.setVisibility(TextUtils.isEmpty(item.getSummary()) ? View.GONE : View.VISIBLE);
        tvDes.setText(item.getSummary());
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(item.getType().toString());
        return convertView;
    }
}
