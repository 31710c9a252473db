/*
 * Hosts the order screen: a toolbar with a back arrow, and a two-page pager whose tab strip is
 * driven by an IndicatorViewPager. Tab labels live in mNames, filled in the constructor. Pages
 * live in mFragments, filled in onCreate. The inner adapter reads both lists by the same position,
 * so entry 0 is the incomplete-orders page and entry 1 the completed-orders page. The adapter is
 * set only after both lists are filled and the views are bound.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.curriculum.payment.order.complete.OrderCompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete.OrderIncompleteFragment;
import com.valtelin.birdcampus.widget.MessageDrawableBar;
import com.valtelin.birdcampus.widget.MessageTransitionTextListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView moretabIndicator;
    @BindView(R.id.order_view_pager)
    ViewPager orderViewPager;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Runs parallel to mNames and must hold one fragment per tab name, because getCount is taken
     * from mNames while getFragmentForPage indexes this list directly.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    private List<String> mNames = new ArrayList<>(2);

    public OrderActivity() {
        mNames.add("未完成");
        mNames.add("已完成");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar shows no title text, leaving the tab strip below to carry the labels.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragments.add(new OrderIncompleteFragment());
        mFragments.add(new OrderCompleteFragment());
        moretabIndicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        moretabIndicator.setScrollBar(new MessageDrawableBar(this));
        moretabIndicator.setOnTransitionListener(new MessageTransitionTextListener());
        // Links the tab strip and the pager so that picking a tab and swiping pages stay in step;
        // the adapter set next supplies both the tabs and the pages.
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, orderViewPager);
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
            // Inflates the tab layout only for a new tab view, since a reused view already has it.
            // The root of tab_top must be a TextView for the cast below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the lookup in range; for example, position 3 with two names reads
            // index 1.
            textView.setText(mNames.get(position % mNames.size()));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNames.size();
        }
    }
}
