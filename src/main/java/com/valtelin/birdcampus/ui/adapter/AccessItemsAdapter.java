/*
 * Grid adapter holding icon-and-label entries for a SmallGridAdapter grid. Entries arrive in one
 * of two ways. setItemBeans replaces them all and refreshes immediately. Chained addItem calls
 * followed by commit add them one at a time, since addItem alone does not notify.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridAdapter;

import java.util.LinkedList;
import java.util.List;

public class AccessItemsAdapter extends SmallGridAdapter {
    private LayoutInflater mLayoutInflater;

    private List<ItemBean> mItemBeans;

    public AccessItemsAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setItemBeans(List<ItemBean> itemBeans) {
        this.mItemBeans = itemBeans;
        notifyDataChange();
    }

    public AccessItemsAdapter addItem(@DrawableRes int drawable, String text) {
        if (mItemBeans == null) {
            // The LinkedList is created on the first add. A list passed to setItemBeans is kept
            // and appended to directly.
            mItemBeans = new LinkedList<>();
        }
        mItemBeans.add(new ItemBean(drawable, text));
        return this;
    }


    public void commit() {
        notifyDataChange();
    }

    @Override
    public int getCount() {
        // A null list, before any set or add, counts as zero cells.
        return mItemBeans == null ? 0 : mItemBeans.size();
    }

    public ItemBean getItem(int position) {
        return mItemBeans.get(position);
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // A new cell view is inflated on every call, and the item layout must contain text and
        // iv_image views.
        View convertView = mLayoutInflater.inflate(R.layout.smallgridview_item1, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);

        ItemBean bean = getItem(position);
        imageView.setImageResource(bean.drawable);
        textView.setText(bean.text);

        return convertView;
    }

    /**
     * Mutable pair of a drawable resource id and its label.
     */
    public static class ItemBean {
        public @DrawableRes int drawable;
        public String text;

        ItemBean(@DrawableRes int drawable, String text) {
            this.drawable = drawable;
            this.text = text;
        }
    }
}
