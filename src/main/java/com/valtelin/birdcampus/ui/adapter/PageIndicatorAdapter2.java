/*
 * Keeps fragments and titles in two lists that addFragment grows together, so a page's title and
 * its fragment share one index.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Title tabs with their fragments for an IndicatorViewPager, added one by one.
 */
public class PageIndicatorAdapter2 extends MyIndicatorPageAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public PageIndicatorAdapter2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Notifies at once, so each added page shows without a separate call.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence getPageTitle(int position) {
        // Throws for a position past the last added page, just as getFragmentForPage does.
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragments.get(position);
    }
}
