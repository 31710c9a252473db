/*
 * Supplies fragments and tab title views to an indicator view pager from two parallel lists.
 * Callers build pages with addData or setData, which change the lists without notifying the pager,
 * then call commit to refresh it. clear empties both lists and notifies at once. Each tab is a
 * TextView styled in code.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class LessonPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Entry i of mFragments and entry i of mIndicators describe the same page, so both lists must
     * always change together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mIndicators = new ArrayList<>();

    public LessonPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void clear() {
        mFragments.clear();
        mIndicators.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns this so several pages can be chained before commit.
     */
    public LessonPageAdapter addData(String indicator, Fragment fragment) {
        mIndicators.add(indicator);
        mFragments.add(fragment);
        return this;
    }

    /**
     * index must already exist in both lists; List.set throws IndexOutOfBoundsException otherwise.
     */
    public LessonPageAdapter setData(int index, String indicator, Fragment fragment) {
        mIndicators.set(index, indicator);
        mFragments.set(index, fragment);
        return this;
    }


    public void commit() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflates the tab layout only when no recycled view is given. The cast below needs
            // the layout's root to be a TextView.
            convertView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        // The tab is 44dp tall, with 15dp horizontal and 6dp vertical padding, each converted to
        // pixels for the screen density.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(container.getContext(), 44)));
        textView.setText(mIndicators.get(position));
        int p15 = DensityUtil.dip2px(container.getContext(), 15);
        int p6 = DensityUtil.dip2px(container.getContext(), 6);
        textView.setPadding(p15, p6, p15, p6);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragments.get(position);
    }
}
