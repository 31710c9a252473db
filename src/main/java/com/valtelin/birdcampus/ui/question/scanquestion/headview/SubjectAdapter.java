/*
 * Shows a list of topic strings in a RecyclerView, one TextView per string, and opens the topic
 * screen for the tapped string. The list is null until setmSubjects is called, and getItemCount
 * reports zero until then, so binding never reads a null list. setmSubjects keeps the caller's
 * list reference and refreshes every row.
 */
package com.valtelin.birdcampus.ui.question.scanquestion.headview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater mLayoutInflater;
    private List<String> mSubjects;
    private Context context;

    public SubjectAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context=context;
    }

    public void setmSubjects(List<String> subjects) {
        this.mSubjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so RecyclerView supplies default layout params. The
        // layout's root must be a TextView, because onBindViewHolder casts itemView to one.
        View view = mLayoutInflater.inflate(R.layout.list_item_subjet, null);

        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TextView textView = (TextView) holder.itemView;
        textView.setText(mSubjects.get(position));
        // The listener is replaced on every bind, so a recycled view opens the string for the
        // position it was last bound to.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.jumpToSubjectScan(context,mSubjects.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return null != mSubjects ? mSubjects.size() : 0;
    }

    static class SubjectViewHolder extends RecyclerView.ViewHolder {

        public SubjectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
