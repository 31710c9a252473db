/*
 * Holds a list of keyword strings and shows each one as a row inflated from
 * list_item_curriculum_associate. clear empties the list and firstAdd inserts at the front; each
 * is followed by notifyDataSetChanged so the list redraws.
 */
package com.valtelin.birdcampus.ui.curriculum.search.associate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggested keywords of the curriculum search, one text row each.
 */
class AssociateAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before the first firstAdd.
     */
    private List<String> mKeywords = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    AssociateAdapter(LayoutInflater inflater) {
        mLayoutInflater = inflater;
    }

    public void clear() {
        mKeywords.clear();
        notifyDataSetChanged();
    }

    /**
     * Puts the keywords before the ones already shown.
     */
    public void firstAdd(List<String> keywords) {
        // A null list is ignored and no refresh happens; an empty list still triggers a refresh.
        if (keywords != null) {
            // Inserting at index 0 keeps the given order: [c, d] with firstAdd([a, b]) becomes [a,
            // b, c, d].
            mKeywords.addAll(0, keywords);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mKeywords.size();
    }

    @Override
    public String getItem(int position) {
        return mKeywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when keywords are inserted in front of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its keyword text is replaced below.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_curriculum_associate, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_keyword)).setText(getItem(position));
        return convertView;
    }
}
