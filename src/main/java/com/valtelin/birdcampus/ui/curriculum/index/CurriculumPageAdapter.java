/*
 * Supplies pages and tab labels to an indicator ViewPager from two pairs of lists: fixed pages
 * come first, then regular pages. A position below the fixed count indexes the fixed lists; a
 * later position is shifted down by that count into the regular lists. Either setter replaces its
 * lists and notifies the pager, and POSITION_NONE makes the pager rebuild its pages after each
 * change. Each label list must be at least as long as its fragment list, since getCount counts
 * fragments only.
 */
package com.valtelin.birdcampus.ui.curriculum.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;

import java.util.List;

public class CurriculumPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String>   mIndicators;
    private LayoutInflater mLayoutInflater;

    private List<Fragment> mFixedFragments;
    private List<String>   mFixedIndicators;


    public CurriculumPageAdapter(FragmentManager fm) {
        super( fm );
    }

    //初始化数据
    public void setData(List<String> indicators, List<Fragment> fragments) {
        this.mFragments = fragments;
        this.mIndicators = indicators;
        notifyDataSetChanged();
    }

    public void setFixedData(List<String> indicators, List<Fragment> fragments) {
        this.mFixedFragments = fragments;
        this.mFixedIndicators = indicators;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; one fixed and three regular fragments give four pages.
        return (mFixedFragments == null ? 0 : mFixedFragments.size()) + (mFragments == null ? 0 : mFragments.size());
    }

    private int getFixedCount() {
        return mFixedFragments == null ? 0 : mFixedFragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        //加载指示器界面
        if (convertView == null) {
            // The inflater is created from the container's context the first time a tab view has
            // to be inflated.
            mLayoutInflater = LayoutInflater.from( container.getContext() );
            convertView = mLayoutInflater.inflate( R.layout.indicator_curriculum, container, false );
        }
        TextView textView = (TextView) convertView.findViewById( R.id.indicator_nam );
        if (position < getFixedCount()) {
            textView.setText( mFixedIndicators.get( position ) );
        } else {
            // With one fixed page, position 2 shows mIndicators.get(1).
            textView.setText( mIndicators.get( position - getFixedCount() ) );
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (position < getFixedCount()) {
            return mFixedFragments.get( position );
        } else {
            return mFragments.get( position - getFixedCount() );
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed stops the pager from keeping old fragments after setData
        // or setFixedData swaps the lists.
        return FragmentPagerAdapter.POSITION_NONE;
    }
}
