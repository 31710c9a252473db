/*
 * Backs a ListView of publishers. setPublisher prepends a synthetic entry with id -1 to the loaded
 * list, keeps that list and refreshes. getView fills each recycled row with a Glide-loaded icon,
 * the name and an optional bracketed second name. The ViewHolder stored in each row's tag saves
 * repeated view lookups when rows are reused.
 */
package com.valtelin.birdcampus.ui.classify.publisher;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

public class PublisherAdapter extends BaseAdapter {

    /**
     * Null until setPublisher is first called, and getCount reports 0 in that state.
     */
    private List<Publisher> mPublishers;

    private LayoutInflater mLayoutInflater;

    public PublisherAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * Inserts into the caller's own list at index 0, so data must be non-null and modifiable.
     * Passing the same list twice inserts the extra entry twice. The adapter keeps that same list,
     * so adapter positions equal positions in the caller's list afterwards.
     */
    public void setPublisher(List<Publisher> data) {
        Publisher publisher0 = new Publisher();
        publisher0.setName("全部出版社");
        publisher0.setId(-1);
        data.add(0, publisher0);

            mPublishers = data;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_publisher, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Publisher publisher = getItem(position);

        // The publisher icon resource is shown while loading, when loading fails and when the icon
        // value is null.
        GlideApp.with(convertView.getContext()).load(publisher.getIcon())
                .placeholder(R.mipmap.icon_publisher)
                .error(R.mipmap.icon_publisher)
                .fallback(R.mipmap.icon_publisher).into(holder.ivPublisher);
        holder.tvPublisherNam.setText(publisher.getName());
        if (!TextUtils.isEmpty(publisher.getFname())) {
            holder.tvPublisherFname.setVisibility(View.VISIBLE);
            holder.tvPublisherFname.setText("(" + publisher.getFname() + ")");
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a second
            // name exists.
            holder.tvPublisherFname.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    static class ViewHolder {
        ImageView ivPublisher;
        TextView tvPublisherNam;
        TextView tvPublisherFname;

        ViewHolder(View convertView) {
            ivPublisher = convertView.findViewById(R.id.iv_publisher);
            tvPublisherNam = convertView.findViewById(R.id.tv_publisher_nam);
            tvPublisherFname = convertView.findViewById(R.id.tv_publisher_fname);
        }
    }
}
