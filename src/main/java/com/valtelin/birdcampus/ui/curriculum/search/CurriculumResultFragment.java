/*
 * Shows the search results as two tabbed pages, one for courses and one for topics, over a
 * ViewPager. Both page fragments are built once in onCreate. Each time the view is created they
 * are handed to a new BFragmentAdapter that uses the child fragment manager, so the pages live
 * inside this fragment. The TabLayout then takes its tabs and titles from that adapter.
 */
package com.valtelin.birdcampus.ui.curriculum.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.adapter.BFragmentAdapter;
import com.valtelin.birdcampus.ui.curriculum.search.result.SearchResultFragment;
import com.valtelin.birdcampus.ui.curriculum.search.topic.SearchTopicResultFragment;

public class CurriculumResultFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SearchResultFragment mCourseResult;
    private SearchTopicResultFragment mTopicResultFragment;
    private BFragmentAdapter mFragmentAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages are built once for each instance of this fragment, so a rebuilt view reuses
        // the same two page objects.
        mCourseResult = new SearchResultFragment();
        mTopicResultFragment = new SearchTopicResultFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum_result, container, false);

        return view;
    }



    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The TabLayout is looked up by the framework id android.R.id.tabs, so the layout must
        // give it that id and not an app id.
        mTabLayout = (TabLayout) v.findViewById(android.R.id.tabs);

        mViewPager = (ViewPager) v.findViewById(R.id.viewPager);
        mFragmentAdapter = new BFragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.addFragment(mCourseResult, "课程");
        mFragmentAdapter.addFragment(mTopicResultFragment, "专题");
        mViewPager.setAdapter(mFragmentAdapter);
        // With only two pages, a limit of 2 keeps the other page's view alive when the user swipes
        // away from it.
        mViewPager.setOffscreenPageLimit(2);

        // This runs after setAdapter so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mFragmentAdapter.notifyDataSetChanged();
    }
}
