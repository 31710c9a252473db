/*
 * Wraps a ListView in a PopupWindow as wide as the screen and fills it through the nested adapter.
 * setData hands the list to the adapter, and setOnItemClickListener and setOnDismissListener
 * attach the caller's handlers. show drops the popup below an anchor view until dismiss or an
 * outside touch closes it.
 */
package com.valtelin.birdcampus.ui.exercise;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.utils.DensityUtil;

import java.util.List;

/**
 * 年级组 popup, dropped below its anchor; item positions are those of the list given to setData.
 */
public class TypeGroupDialog {

    private ListView mListView;
    private TypeGroupAdapter mAdapter;
    private PopupWindow mPopupWindow;

    public TypeGroupDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mListView = new ListView(context);
        mAdapter = new TypeGroupAdapter(inflater);
        mListView.setAdapter(mAdapter);

        mPopupWindow = new PopupWindow(context);
        // Spans the full screen width, as given by DensityUtil.
        mPopupWindow.setWidth(DensityUtil.getScreenWidth(context));
        mPopupWindow.setContentView(mListView);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup; the
        // non-null background is needed for that on older platform versions.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The adapter keeps this list itself, not a copy, and refreshes the rows.
     */
    public void setData(List<TypeGroup> typeGroups) {
        mAdapter.setData(typeGroups);
    }

    /**
     * Clicking an item does not close the popup by itself; the listener must call dismiss if it
     * should close.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void show(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    static class TypeGroupAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private List<TypeGroup> mTypeGroups;

        TypeGroupAdapter(LayoutInflater layoutInflater) {
            mLayoutInflater = layoutInflater;
        }

        void setData(List<TypeGroup> typeGroups) {
            mTypeGroups = typeGroups;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so before setData no rows are drawn and getView never
            // reaches getItem.
            return mTypeGroups == null ? 0 : mTypeGroups.size();
        }

        @Override
        public TypeGroup getItem(int position) {
            return mTypeGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout textview_classify must have a TextView as its root, since the row is
            // cast to TextView.
            TextView textView = (TextView) (convertView == null
                    ? mLayoutInflater.inflate(R.layout.textview_classify, parent, false) : convertView);
            textView.setText(getItem(position).getName());
            return textView;
        }
    }
}
