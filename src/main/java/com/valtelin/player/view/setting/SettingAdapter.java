/*
 * Supplies a list of strings as single-TextView rows, for example to ListSettingPopupWindow. Items
 * accumulate through setData and add, and both notify the list. In quality mode each row shows
 * VideoUtils.getQulity applied to the stored string rather than the string itself.
 */
package com.valtelin.player.view.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.player.R;
import com.valtelin.player.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends BaseAdapter {
    private List<String> mItems = new ArrayList<>();
    private boolean isQuality = false;
    private LayoutInflater mInflater;

    /**
     * Appends to the items already held; earlier items are kept.
     */
    public void setData(List<String> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void add(String... items) {
        for (String item : items) {
            mItems.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list; it takes effect only on rows built after the call.
     */
    public void setQuality(boolean isQuality) {
        this.isQuality = isQuality;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created once, from the first parent's context.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // A new row is inflated on every call and convertView is not reused.
        TextView rootView = (TextView) mInflater.inflate(R.layout.list_popup,parent,false);
        if (isQuality) {
            rootView.setText(VideoUtils.getQulity(mItems.get(position)));
        } else{
            rootView.setText(mItems.get(position));
        }
        return rootView;
    }
}
