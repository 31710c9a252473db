/*
 * Result page of the global search: a ViewPager with a TabLayout over four child result fragments,
 * for courses, questions, articles and topics. The children are created once in onCreate. They are
 * attached to a new adapter each time the view is built, through the child fragment manager, so
 * this fragment rather than the activity owns them.
 */
package com.valtelin.birdcampus.ui.bpublic.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.adapter.BFragmentAdapter;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticlePresenter;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticleResultFragment;
import com.valtelin.birdcampus.ui.curriculum.search.topic.SearchTopicResultFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.resultq.SearchQuestionResultFragment;

public class SearchResultFragment extends BaseFragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BFragmentAdapter mFragmentAdapter;

    private SearchArticleResultFragment mArticleResultFragment;
    private SearchTopicResultFragment mTopicResultFragment;
    /**
     * Written fully qualified because that class shares this fragment's simple name.
     */
    private com.valtelin.birdcampus.ui.curriculum.search.result.SearchResultFragment mCourseResult;
    private SearchQuestionResultFragment mSearchQuestionResultFragment;

    public SearchResultFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCourseResult = new com.valtelin.birdcampus.ui.curriculum.search.result.SearchResultFragment();
        mSearchQuestionResultFragment = new SearchQuestionResultFragment();

        mArticleResultFragment = new SearchArticleResultFragment();
        mTopicResultFragment = new SearchTopicResultFragment();
        // Only the article result fragment is given a presenter here, and the presenter is not
        // stored.
        new SearchArticlePresenter(mArticleResultFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);

        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab strip is found by the framework id android.R.id.tabs, which the inflated layout
        // must declare.
        mTabLayout = (TabLayout) view.findViewById(android.R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);

        mFragmentAdapter = new BFragmentAdapter(getChildFragmentManager());
        // Page order, and with it tab order, follows these addFragment calls: courses, questions,
        // articles, topics.
        mFragmentAdapter.addFragment(mCourseResult, "课程");
        mFragmentAdapter.addFragment(mSearchQuestionResultFragment, "问题");
        mFragmentAdapter.addFragment(mArticleResultFragment, "文章");
        mFragmentAdapter.addFragment(mTopicResultFragment,"专题");

        mViewPager.setAdapter(mFragmentAdapter);
        // With four pages, a limit of four keeps every page created and retained, so switching
        // tabs does not rebuild their views.
        mViewPager.setOffscreenPageLimit(4);
        // Tabs are built from the adapter's page titles, so this call must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mFragmentAdapter.notifyDataSetChanged();
    }


}
