/*
 * List adapter that shows each exercise's HTML content in a recycled row, with images in that HTML
 * loaded through MyImageGetter bound to the row's text view. setData swaps the list and refreshes
 * the list view; until it is called, the adapter reports zero rows.
 */
package com.valtelin.birdcampus.ui.exercise.exercises.exercise1;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.model.picture.MyImageGetter;

import java.util.List;

@Deprecated
public class ChapterExercisesAdapter extends BaseAdapter {
    private List<Exercise> mExercises;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public ChapterExercisesAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<Exercise> data) {
        this.mExercises = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty so the list view can query the adapter before setData.
        return mExercises == null ? 0 : mExercises.size();
    }

    @Override
    public Exercise getItem(int position) {
        // Precondition: a list has been set; getCount reports 0 otherwise, so the list view does
        // not ask for items.
        return mExercises.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_exercise, parent, false);

            holder = new ViewHolder();

            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.tvExerciseDes = (TextView) convertView.findViewById(R.id.tv_exercise_des);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Exercise exercise = getItem(position);
        String html = exercise.getContent();

        // A new image getter is built on each bind so loaded images target this row's current text
        // view.
        holder.tvExerciseDes.setText(Html.fromHtml(html, new MyImageGetter(parent.getContext(), holder.tvExerciseDes),
                null));

        exercise.getItems();

        holder.textView.setText(Html.fromHtml("<p><strong>N<sub>+</sub></strong>特使使用"));

        return convertView;
    }

    static class ViewHolder {
        LinearLayout layout;
        TextView tvExerciseDes;
        TextView textView;
    }
}
