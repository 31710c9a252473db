/*
 * Couples an Indicator and a ViewPager in both directions. The constructor installs a
 * tab-selection listener that turns the pager, and a page-change listener that forwards scroll
 * progress and page selection to the indicator. The nested adapter feeds both sides: it builds a
 * FragmentPagerAdapter for the pages and an IndicatorAdapter for the tabs, and both take their
 * count from the same getCount. setAdapter hands each half to its view, and the nested adapter's
 * notifyDataSetChanged refreshes both.
 */
package com.valtelin.mylibrary.widget.pointer.indicator;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Joins an {@link Indicator} to a {@link ViewPager}: a tab click turns the page, and paging moves
 * the indicator.
 */
public class IndicatorViewPager {
    protected Indicator indicatorView;
    protected ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        // A tab selection turns the pager, whose onPageSelected then sets the indicator to the
        // same item. ScrollIndicatorView's setCurrentItem does not call this listener, so the
        // round trip stops there.
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the swipe fraction through so the indicator's bar and tab transitions
                // follow the finger between pages.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
    }

    public IndicatorFragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets both sides directly instead of relying on the pager callback. onPageSelected may still
     * set the indicator again when the page changes.
     */
    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        // The pager's item is reported as the current one, not the indicator's.
        return viewPager.getCurrentItem();
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Gives both the pages (fragments) and the tab views.
     */
    public static abstract class IndicatorFragmentPagerAdapter {
        /**
         * Updated from setPrimaryItem below; null until the pager first reports a primary page.
         */
        private Fragment mCurrentFragment;

        private final FragmentPagerAdapter pagerAdapter;

        /**
         * Tab count and tab views are delegated to the same abstract methods that subclasses
         * implement for the pages.
         */
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Built in the constructor because the FragmentPagerAdapter needs the FragmentManager
            // passed in here.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    // The default POSITION_UNCHANGED makes notifyDataSetChanged keep existing
                    // fragments in place. A subclass can return POSITION_NONE for a page to have
                    // the pager drop it and request it again.
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    // The pager calls setPrimaryItem for the page it is showing, so this keeps
                    // track of the current fragment.
                    if (object instanceof Fragment) {
                        mCurrentFragment = (Fragment) object;
                    }
                }

                @Override
                public Parcelable saveState() {
                    // Returning null means this adapter adds no saved state of its own to the
                    // pager's state.
                    return null;
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * The page now shown, or null before the pager has laid out.
         */
        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        /**
         * Refreshes the pages first, then the tabs through the indicator adapter's observers.
         */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }

        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }
    }
}
