/*
 * Estimates a ListView's full content height by measuring every adapter item, not just the visible
 * children, and uses that height to tell whether the list would overflow the screen below the
 * status bar.
 */
package com.valtelin.birdcampus.utils;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {


    public static boolean listViewFillScreen(Context context, ListView listView) {
        // True only when the summed height exceeds screen height minus status bar height, both
        // taken from DensityUtil.
        return getListViewHeight(listView) > DensityUtil.screenHeight(context) - DensityUtil.getStatusBarHeight(context);

    }

    public static int getListViewHeight(ListView listView, int start) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;

        int count = listAdapter.getCount();
        for (int i = start; i < count; i++) {
            // A null convertView makes the adapter build a fresh view for each position.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // Dividers sit between measured items: count 5 and start 2 give 3 items and 2 dividers,
        // and the max keeps an empty range from going negative.
        totalHeight += listView.getDividerHeight() * Math.max(count - start - 1, 0);
        return totalHeight;
    }

    /**
     * 计算ListView 高度
     *
     * @param listView
     */
    public static int getListViewHeight(ListView listView) {

        // 获取 ListView 对应的 Adapter
        ListAdapter listAdapter = listView.getAdapter();

        // With no adapter there are no items, so the height is zero.
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()表示每一行，返回ListView 的子项数

            // listAdapter.getView(i, null, listView)得到的是每一个 item 的view

            // 调用 getView 得到第i个item的view,注意千万不要调用listView.getChildAt(i)
            // 因为此方法无法取得未显示的item的view
            View listItem = listAdapter.getView(i, null, listView);

            // 计算子项View 的宽高
            listItem.measure(0, 0);

            // 计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        // n items add n - 1 divider heights, and zero items add none.
        totalHeight += listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);

        return totalHeight;
    }
}
