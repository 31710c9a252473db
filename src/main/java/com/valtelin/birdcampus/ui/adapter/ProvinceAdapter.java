/*
 * Lists provinces after sorting them by Province's natural order. A first-letter header is shown
 * only on the first province of each letter group, and a divider is drawn only between two
 * provinces that share a letter. getView decides both by comparing the item's first letter with
 * its neighbours, so the grouping is correct only if equal letters end up next to each other.
 * getProvince finds a province by exact name.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Province;

import java.util.Collections;
import java.util.List;

/**
 * 省份列表适配器
 * 按照首字母排序分组显示
 */
public class ProvinceAdapter extends BaseAdapter {

    private List<Province> mProvinces;

    public void setProvinces(List<Province> provinces) {
        this.mProvinces = provinces;
        // Sorts the caller's list in place and keeps a reference to it; a null list makes the sort
        // throw.
        Collections.sort(mProvinces);
        notifyDataSetChanged();
    }

    /**
     * 按名称获取省份
     *
     * @param name 省份中文名称
     * @return 查找到的省份，不存在返回空
     */
    public Province getProvince(String name) {

        if (mProvinces == null) {
            return null;
        }

        // Linear scan by exact name; the first match wins, and no match, or no list yet, returns
        // null.
        for (Province province : mProvinces) {
            // 相同名称，返回当前省份
            if (TextUtils.equals(name, province.getName())) {
                return province;
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return mProvinces == null ? 0 : mProvinces.size();
    }

    @Override
    public Province getItem(int position) {
        return mProvinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Rows are inflated with no parent, and recycled rows reuse the holder kept in the
            // tag.
            convertView = View.inflate(parent.getContext(), R.layout.list_item_province, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Province province = getItem(position);

        String previous = null;
        String next = null;

        // previous stays null for the first item and next stays null for the last one. For the
        // letters a, a, b: position 0 shows the header and a divider, position 1 shows neither,
        // and position 2 shows the header with no divider.
        if (position != 0) {
            previous = mProvinces.get(position - 1).getFirstLetter();
        }

        if (position != mProvinces.size() - 1) {
            next = mProvinces.get(position + 1).getFirstLetter();
        }

        // 相邻首字母相等，隐藏
        if (TextUtils.equals(previous, province.getFirstLetter())) {
            holder.tvFirstLetter.setVisibility(View.GONE);
        } else {
            holder.tvFirstLetter.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(province.getFirstLetter(), next)) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // 默认只显示首字母相同的第一个元素
        holder.tvFirstLetter.setText(province.getFirstLetter().toUpperCase());
        // 设置省份
        holder.tvProvince.setText(province.getName());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_firstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.tv_province)
        TextView tvProvince;
        @BindView(R.id.divider)
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
