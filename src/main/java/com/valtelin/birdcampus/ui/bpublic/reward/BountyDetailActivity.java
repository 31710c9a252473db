/*
 * Shows a two-tab screen in which a scrolling indicator is paired with a ViewPager, and each title
 * in mNames is matched by position to a fragment in mFragments. quickStart opens it from any
 * Context. onCreate binds the views, makes the toolbar's navigation button finish the activity,
 * fills the fragment list and only then attaches the adapter. The adapter reads both lists by
 * position, so they must hold the same number of entries in matching order.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.bpublic.reward.detail.BatchDetailFragment;
import com.valtelin.birdcampus.ui.bpublic.reward.detail.GainDetailFragment;
import com.valtelin.birdcampus.widget.MessageDrawableBar;
import com.valtelin.birdcampus.widget.MessageTransitionTextListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BountyDetailActivity extends BaseActivity {

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Filled in onCreate. Index 0 must be the page for the first title and index 1 the page for
     * the second.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    private List<String> mNames = new ArrayList<>(2);

    {
        // The instance initializer runs before onCreate, so both titles exist before the adapter
        // asks getCount for the tab count.
        mNames.add("奖励");
        mNames.add("提现");
    }

    public static void quickStart(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BountyDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gain_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Hides the activity title, so the toolbar shows only its navigation button.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of adding decides which page each tab shows: position 0 gets
        // BatchDetailFragment and position 1 gets GainDetailFragment.
        mFragments.add(new BatchDetailFragment());
        mFragments.add(new GainDetailFragment());
        indicator.setScrollBar(new MessageDrawableBar(this));
        indicator.setOnTransitionListener(new MessageTransitionTextListener());
        // The indicator's scroll bar and transition listener are set before the pairing is built.
        // The adapter is set last because it reads mFragments, which must already be filled.
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new OrderPageAdapter(getSupportFragmentManager()));
    }


    private class OrderPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public OrderPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {//从缓存池中重用View
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            // The cast assumes the root of the tab_top layout is a TextView; any other root throws
            // a ClassCastException here.
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the title list. With two titles, position 3 maps
            // to index 1.
            textView.setText(mNames.get(position % mNames.size()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            // No modulo here, so position must stay below mFragments.size(). getCount reports
            // mNames.size(), which is why both lists must stay the same length.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNames.size();
        }
    }

}
