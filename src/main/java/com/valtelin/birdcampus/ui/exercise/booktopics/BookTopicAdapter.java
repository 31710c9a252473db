/*
 * Supplies the rows of the book-topics list: a fixed twenty rows, each inflated from the
 * book-topic item layout with no data bound to it. ViewHolder describes the two topic cells in a
 * row and binds them through ButterKnife when constructed.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

class BookTopicAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // The row count depends on no data, so the list always shows twenty rows.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; getItem returns null and getItemId returns 0 for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are returned as they are; a new row is inflated only when convertView is
        // null.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_topic, null);

        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_topic1)
        AspectRatioImageView ivTopic1;
        @BindView(R.id.tv_topic1)
        TextView tvTopic1;
        @BindView(R.id.layout_topic1)
        FrameLayout layoutTopic1;
        @BindView(R.id.iv_topic2)
        AspectRatioImageView ivTopic2;
        @BindView(R.id.tv_topic2)
        TextView tvTopic2;
        @BindView(R.id.layout_topic2)
        FrameLayout layoutTopic2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
