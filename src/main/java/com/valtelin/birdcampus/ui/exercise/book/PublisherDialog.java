/*
 * Shows a list of publishers in a full-width popup that drops below an anchor view; each row has
 * an icon, a name and a second name in brackets. The caller fills the list with setPublisher, sets
 * the item-click and dismiss listeners, then calls show. getPublisher maps a data position back to
 * its publisher. The list carries a header row, so ListView counts that header as position 0 in
 * the positions it reports to item clicks.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

/**
 * 出版社 dialog
 */
@Deprecated
public class PublisherDialog {

    private ListView mListView;
    private PublisherAdapter mAdapter;
    private PopupWindow mPopupWindow;

    public PublisherDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout's root is a ListView. Inflating it with no parent means the layout_*
        // attributes on that root are not applied.
        mListView = (ListView) inflater.inflate(R.layout.dialog_publisher, null);
        Space space = new Space(context);
        // Puts an empty Space before the first publisher row, which shifts every ListView position
        // by one.
        mListView.addHeaderView(space);

        mAdapter = new PublisherAdapter(inflater);
        mListView.setAdapter(mAdapter);

        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(DensityUtil.getScreenWidth(context));
        mPopupWindow.setContentView(mListView);
        // Focus, outside touches and a non-null background together let a touch outside the popup,
        // or the back key, dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 设置数据
     */
    public void setPublisher(List<Publisher> data) {
        mAdapter.setPublisher(data);
    }

    /**
     * 设置 条目点击事件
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

    /**
     * Indexes the adapter's list directly, so position must be a data index that does not count
     * the header row; an index out of range throws.
     */
    public Publisher getPublisher(int position) {
        return mAdapter.getItem(position);
    }

    /**
     * 出版社适配器
     */
    static class PublisherAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private List<Publisher> mPublishers;

        public PublisherAdapter(LayoutInflater layoutInflater) {
            mLayoutInflater = layoutInflater;
        }

        /**
         * Keeps the given list itself rather than a copy and redraws the rows. Passing null
         * empties the list view, because getCount then returns 0.
         */
        public void setPublisher(List<Publisher> publisher) {
            mPublishers = publisher;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mPublishers == null ? 0 : mPublishers.size();
        }

        @Override
        public Publisher getItem(int position) {
            return mPublishers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no reusable view is passed in.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.list_item_publisher, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Publisher publisher = getItem(position);

            // The default publisher icon shows while loading, on a load error, and when the icon
            // value is null.
            GlideApp.with(convertView.getContext())
                    .load(publisher.getIcon())
                    .placeholder(R.mipmap.icon_publisher)
                    .error(R.mipmap.icon_publisher)
                    .fallback(R.mipmap.icon_publisher)
                    .into(viewHolder.ivPublisher);

            viewHolder.tvPublisherNam.setText(publisher.getName());
            // The second name is wrapped in parentheses, so "Abc" shows as "(Abc)", and string
            // concatenation turns a null value into "(null)".
            viewHolder.tvPublisherFname.setText("("+publisher.getFname()+")");

            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.iv_publisher)
            ImageView ivPublisher;
            @BindView(R.id.tv_publisher_nam)
            TextView tvPublisherNam;
            @BindView(R.id.tv_publisher_fname)
            TextView tvPublisherFname;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
