/*
 * Backs a list of label search results. Pages are appended through addLabels and clear empties the
 * list; each row shows the label name wrapped in # and rendered as HTML.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.resultlabel;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.model.entity.q.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels found by a question search, shown as #name# (the server may mark the keyword in it).
 */
class LabelAdapter extends BaseAdapter {

    private final List<Label> mLabels = new ArrayList<>();

    public void addLabels(List<Label> labels) {
        // Null or empty pages change nothing and trigger no redraw.
        if (labels != null && !labels.isEmpty()) {
            mLabels.addAll(labels);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mLabels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLabels.size();
    }

    @Override
    public Label getItem(int position) {
        return mLabels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they are not stable across clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1's root is a single TextView, which the cast below relies on.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(Html.fromHtml("#" + getItem(position).getName() + "#"));
        return convertView;
    }
}
