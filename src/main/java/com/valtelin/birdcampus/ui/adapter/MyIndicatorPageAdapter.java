/*
 * Gives IndicatorViewPager one text tab view per page by inflating tab_top and setting the title
 * that a subclass returns for that position; subclasses still supply the count and the fragments.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;

/**
 * Pages for an IndicatorViewPager whose tabs are plain titles (layout tab_top); subclasses give
 * the titles and the fragments.
 */
public abstract class MyIndicatorPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public MyIndicatorPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    protected abstract CharSequence getPageTitle(int position);

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as it is. The cast below requires the root view of tab_top
        // to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_top, container, false);
        }
        ((TextView) convertView).setText(getPageTitle(position));
        return convertView;
    }
}
