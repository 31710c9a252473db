/*
 * Hosts two download tabs, one for completed and one for incomplete lessons, in a ViewPager driven
 * by a scrolling tab indicator. Tab titles come from mNames and pages from mFragments, matched by
 * position, and the page count follows mNames. On creation it opens on the incomplete tab when the
 * download provider reports any unfinished lesson.
 */
package com.valtelin.birdcampus.ui.curriculum.download;

import android.content.Context;
import android.content.Intent;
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
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.ui.curriculum.download.completion.CompleteFragment;
import com.valtelin.birdcampus.ui.curriculum.download.incomplete.IncompleteFragment;
import com.valtelin.birdcampus.widget.MessageDrawableBar;
import com.valtelin.birdcampus.widget.MessageTransitionTextListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ManageDownloadActivity extends BaseActivity {

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both lists must keep the same length and order, with index 0 the completed tab and index 1
     * the incomplete tab, since getCount reads mNames while getFragmentForPage indexes mFragments.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    private List<String> mNames = new ArrayList<>(2);

    {
        // This initializer runs at construction, before onCreate sets the adapter that reads these
        // titles.
        mNames.add("已完成");
        mNames.add("未完成");
    }

    private IndicatorViewPager indicatorViewPager;

    public static void quickStart(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ManageDownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_download);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The title is hidden, and the toolbar's navigation button only closes this screen.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mFragments.add(new CompleteFragment());
        mFragments.add(new IncompleteFragment());

        indicator.setScrollBar(new MessageDrawableBar(this));
        indicator.setOnTransitionListener(new MessageTransitionTextListener());
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));

        // Starts on tab 1, the incomplete list, only when at least one download is unfinished;
        // otherwise the pager stays on tab 0.
        if(DownloadLessonProvider.getInstance(this).getUnCompleteCount() > 0) {
            indicatorViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    private class PageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // A passed-in tab view is reused, and a new one is inflated only when none is
                // given. The layout's root must be a TextView because of the cast below.
                view = getLayoutInflater().inflate(R.layout.tab_top, viewGroup, false);
            }
            TextView textView = (TextView) view;
            // The modulo keeps the lookup inside mNames; with two names, position 3 reads index 1.
            textView.setText(mNames.get(i % mNames.size()));
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mNames.size();
        }
    }

}
