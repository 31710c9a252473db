/*
 * Supplies the cells of a SmallGridAdapter grid, each with an icon, a label and a pending-marker
 * view. Items are added builder-style with addItem and shown with commit, or replaced all at once
 * with setItemBeans. markHandle switches the marker of the item with a given mark and refreshes
 * only that cell. getView inflates a new cell on every call.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridAdapter;

import java.util.LinkedList;
import java.util.List;

public class MyCenterItemsAdapter extends SmallGridAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Null until setItemBeans or addItem runs; getCount treats null as zero items.
     */
    private List<ItemBean> mItemBeans;

    public MyCenterItemsAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setItemBeans(List<ItemBean> items) {
        this.mItemBeans = items;
        notifyDataChange();
    }

    /**
     * Does not redraw, so a chain such as addItem(...).addItem(...) must end with commit().
     */
    public MyCenterItemsAdapter addItem(int res, String text) {
        if (mItemBeans == null) {
            mItemBeans = new LinkedList<>();
        }
        mItemBeans.add(new ItemBean(res, text));
        return this;
    }

    /**
     * Items added without a mark keep mark 0, so markHandle(x, 0) will also match them.
     */
    public MyCenterItemsAdapter addItem(int res, String text, int mark) {
        if (mItemBeans == null) {
            mItemBeans = new LinkedList<>();
        }
        mItemBeans.add(new ItemBean(res, text, mark));
        return this;
    }

    /**
     * Only the first item with this mark is checked. It is refreshed only when its flag really
     * changes: markHandle(true, 2) on an item with mark 2 and the flag false sets it and redraws
     * that cell, and repeating the call does nothing. The list must already exist, or size()
     * throws.
     */
    public void markHandle(boolean unHandle, int mark) {
        for (int pos = 0; pos < mItemBeans.size(); pos++) {
            ItemBean itemBean = mItemBeans.get(pos);
            // 匹配标记，仅相应条目能被刷新
            if (itemBean.mark == mark) {
                if (itemBean.unHandle != unHandle) {
                    // 标记有变更时才做刷新
                    itemBean.unHandle = unHandle;
                    notifyDataChange(pos);
                }
                break;
            }
        }
    }

    public void commit() {
        notifyDataChange();
    }

    @Override
    public int getCount() {
        if (mItemBeans == null) {
            return 0;
        } else {
            return mItemBeans.size();
        }
    }

    public ItemBean getItem(int index) {
        return mItemBeans.get(index);
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // No view is reused, so each call builds a new cell from the layout.
        View view = mLayoutInflater.inflate(R.layout.smallgridview_mycenter_item, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        ItemBean item = getItem(position);
        image.setImageResource(item.drawable);
        text.setText(item.text);
        View label = view.findViewById(R.id.label_handle);
        // The marker is shown only while the item's unHandle flag is true.
        if (item.unHandle) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
        return view;
    }

    public static class ItemBean {
        /**
         * drawable is a resource id passed to setImageResource.
         */
        public int drawable;
        public String text;

        /**
         * 样式标记
         */
        public int mark;

        /**
         * 是否有待处理
         */
        public boolean unHandle = false;

        ItemBean(int drawable, String text) {
            this.drawable = drawable;
            this.text = text;
        }

        ItemBean(int drawable, String text, int mark) {
            this(drawable, text);
            this.mark = mark;
        }
    }

}
