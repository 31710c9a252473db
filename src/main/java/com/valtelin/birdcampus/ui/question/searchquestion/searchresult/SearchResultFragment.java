/*
 * Shows search results as three swipeable pages (questions, topics and tags), with a scrolling tab
 * indicator linked to a ViewPager through IndicatorViewPager. onViewCreated finds both views and
 * then calls init. init attaches an empty PageAdapter, fills the title list and the fragment list
 * in matching order, notifies the adapter and opens the first page. PageAdapter reads those two
 * outer lists: the tab count comes from the titles, and each page's fragment is looked up by the
 * same index.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.searchresult;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.question.searchquestion.resultlabel.SearchLabelResultFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.resultq.SearchQuestionResultFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.resultsubject.SearchSubjectResultFragment;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.widget.DefaultDrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {

    ScrollIndicatorView indicator;
    ViewPager viewPager;

    private IndicatorViewPager mIndicatorViewPager;
    /**
     * Text color of unselected tabs; it is passed second to the transition listener, after the
     * selected color.
     */
    private int mUnSelectColor = Color.parseColor("#8c8c8c");
    private int mSelectColor = Color.parseColor("#2eb1ff");
    /**
     * Tab titles. Their count is the page count, so index i must line up with mFragments index i.
     */
    private List<String> mIndictors = new ArrayList<>();
    /**
     * Page fragments. The fragment at index i is shown under the title at mIndictors index i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private SearchLabelResultFragment mResultLabelFragment;
    private SearchQuestionResultFragment mQuestionResultFragment;
    private SearchSubjectResultFragment mSubjectResultFragment;
    private PageAdapter mPageAdapter;

    public SearchResultFragment() {
    }

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_q_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicator = (ScrollIndicatorView) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // init uses both views, so it can only run after they have been looked up.
        init();
    }

    private void init() {
        indicator.setScrollBar(new DefaultDrawableBar(getActivity()));
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(mSelectColor, mUnSelectColor));
        // A limit of 3 is more than the two offscreen neighbours any of the three pages can have,
        // so every result fragment stays alive once created instead of being torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Clearing first keeps a second init call, for a newly created view of the same fragment
        // instance, from doubling the tabs and pages.
        mIndictors.clear();
        mFragments.clear();
        // Using the child fragment manager makes the result pages belong to this fragment rather
        // than to the activity.
        mPageAdapter = new PageAdapter(getChildFragmentManager());
        mIndicatorViewPager.setAdapter(mPageAdapter);
        mIndictors.add("问题");
        mIndictors.add("话题");
        mIndictors.add("标签");

        // The fragments are created in label, question, subject order but added in question,
        // subject, label order so they match the titles.
        mResultLabelFragment = SearchLabelResultFragment.newInstance();
        mQuestionResultFragment = SearchQuestionResultFragment.newInstance();
        mSubjectResultFragment = SearchSubjectResultFragment.newInstance();
        mFragments.add(mQuestionResultFragment);
        mFragments.add(mSubjectResultFragment);
        mFragments.add(mResultLabelFragment);

        // The adapter was attached while both lists were empty; this refresh makes the indicator
        // and pager pick up the three entries.
        mPageAdapter.notifyDataSetChanged();

        // 默认第一个Fragment
        mIndicatorViewPager.setCurrentItem(0, false);
    }

    /**
     * Builds each tab view and page fragment from the outer mIndictors and mFragments lists.
     */
    private class PageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; a new one is inflated only when none is passed in.
            // The cast below relies on the tab_top layout's root being a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;

            // The modulo keeps the index inside the title list; with 3 titles, position 4 would
            // map to title 1.
            textView.setText(mIndictors.get(position % mIndictors.size()));
            // Converts 24 dp horizontal and 9 dp vertical padding to pixels for the current screen
            // density.
            int paddingH = DensityUtil.dip2px(getActivity(), 24);
            int paddingV = DensityUtil.dip2px(getActivity(), 9);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // There is no modulo here, so position must be below mFragments.size(), which equals
            // the title count that getCount reports.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mIndictors.size();
        }

    }
}
