/*
 * Shows the stored search records as list rows followed by one row that clears them, and passes
 * taps on a row, its delete button or the clear row to a single listener. setRecords replaces the
 * adapter's own copy and redraws. getCount, getItemViewType, getItem and getView all split
 * positions at mRecords.size(): the records come first and the clear row is last. The adapter
 * never edits its list on delete or clear, so the rows change only when setRecords is called
 * again.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The past searches, newest as given, each with a delete button, and below them a row that clears
 * them all.
 */
public class HistorySearchAdapter extends BaseAdapter {
    /**
     * These values are what getItemViewType returns, so they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_CLEAR = 1;

    private final LayoutInflater mInflater;
    /**
     * The adapter's own copy, so later changes to the caller's list do not show until setRecords
     * runs again.
     */
    private final List<SearchRecord> mRecords = new ArrayList<>();
    /**
     * May be null; every click handler checks it and then does nothing.
     */
    private OnHistoryItemListener mListener;

    public interface OnHistoryItemListener {
        void itemClick(String keyWord);

        void delete(String keyWord);

        void clear();
    }

    public HistorySearchAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnHistoryItemListener(OnHistoryItemListener listener) {
        mListener = listener;
    }

    public void setRecords(List<SearchRecord> records) {
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no records the clear row is hidden as well; otherwise there is one extra row, e.g.
        // 3 records give 4 rows and position 3 is the clear row.
        return mRecords.isEmpty() ? 0 : mRecords.size() + 1;
    }

    @Override
    public SearchRecord getItem(int position) {
        return position < mRecords.size() ? mRecords.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the list recycles a clear row only into a clear row, which the
        // inflate-on-null branches below rely on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mRecords.size() ? TYPE_RECORD : TYPE_CLEAR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CLEAR) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.w_item_history_clear, parent, false);
            }
            // Listeners are set again on each call because a recycled view still carries the
            // listener from its last position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clear();
                    }
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.w_item_history_search, parent, false);
        }
        // Captured on each call, so a click reports the keyword the view shows now, not the one it
        // showed before it was recycled.
        final String keyWord = mRecords.get(position).getSearch();
        ((TextView) convertView.findViewById(R.id.w_history_keyword)).setText(keyWord);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(keyWord);
                }
            }
        });
        convertView.findViewById(R.id.w_history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.delete(keyWord);
                }
            }
        });
        return convertView;
    }
}
