/*
 * Shows a list of teachers, each row with a round avatar and a nickname, and opens that teacher's
 * page when the row is tapped. The list is supplied later through setAuthors; until then the
 * adapter reports zero items.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.user.teacher.TeacherActivity;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Set only by setAuthors, which stores the caller's list reference as given; null until the
     * first call.
     */
    private List<Author> mTeachers;

    public TeacherAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.author_info, parent, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_picture);
            textView = (TextView) itemView.findViewById(R.id.tv_nickname);
        }
    }

    public void setAuthors(List<Author> lists) {
        this.mTeachers = lists;
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Author authorInfo = mTeachers.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        ValteLinImageLoader.displayCirclePortrait(viewHolder.imageView, authorInfo.getAvatar());
        viewHolder.textView.setText(authorInfo.getNickname());
        // The listener captures this position's author, so a reused holder gets a fresh listener
        // that points at its current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherActivity.quickStart(view.getContext(), authorInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so onBindViewHolder is never asked for a row of a
        // null list.
        return mTeachers == null ? 0 : mTeachers.size();
    }
}
