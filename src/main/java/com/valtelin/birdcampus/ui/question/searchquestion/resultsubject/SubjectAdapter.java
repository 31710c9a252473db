/*
 * Backs a list of subject search results using the two-line platform row. Pages are appended by
 * addSubjects and clear empties the list; each row shows the HTML-rendered name over the plain
 * description.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.resultsubject;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.model.entity.q.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Subjects found by a question search: the name (the server may mark the keyword in it) and the
 * description.
 */
class SubjectAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater mInflater;
    private final List<Subject> mSubjects = new ArrayList<>();

    SubjectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addSubjects(List<Subject> subjects) {
        // Null or empty pages are ignored without a redraw.
        if (subjects != null && !subjects.isEmpty()) {
            mSubjects.addAll(subjects);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mSubjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSubjects.size();
    }

    @Override
    public Subject getItem(int position) {
        return mSubjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change after clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 provides text1 and text2, which getView fills below.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // A null name renders as empty text instead of reaching Html.fromHtml. The description is
        // set as plain text, so any markup in it shows literally.
        Subject subject = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(Html.fromHtml(subject.getName() == null ? "" : subject.getName()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(subject.getInfo());
        return convertView;
    }
}
