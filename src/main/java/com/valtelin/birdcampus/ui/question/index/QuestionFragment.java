/*
 * Hosts the question section's top-level screen: a toolbar, a search row, an ask button and a
 * four-tab ViewPager linked to a scrolling tab indicator. onCreate builds the page adapter and its
 * parallel lists of child fragments and titles once per instance, along with the indicator's
 * scroll bar and text transition listener. onViewCreated then wires those objects into an
 * IndicatorViewPager, so it depends on onCreate having run first. Taps open either the search
 * screen or the ask-question screen.
 */
package com.valtelin.birdcampus.ui.question.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.adapter.MyIndicatorPageAdapter;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;
import com.valtelin.birdcampus.ui.question.followquestion.FollowQuestionFragment;
import com.valtelin.birdcampus.ui.question.index.inviteanswer.InviteAnswerFragment;
import com.valtelin.birdcampus.ui.question.index.recommendanswer.RecommendAnswerFragment;
import com.valtelin.birdcampus.ui.question.index.recommendsubject.RecommendSubjectFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.SearchQuestionActivity;
import com.valtelin.birdcampus.widget.QuestionIndexDrawableBar;
import com.valtelin.birdcampus.widget.QuestionIndexTransitionListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;
import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

import java.util.LinkedList;
import java.util.List;

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    /**
     * True from onCreate until the end of the first onViewCreated, so only the first view built by
     * this instance jumps to the second tab; views rebuilt later skip that jump.
     */
    private boolean isFirstLoad = true;
    private MyIndicatorPageAdapter mPageAdapter;
    /**
     * Child pages and their tab titles are parallel lists: the adapter reads position i from both,
     * so every add to one needs a matching add at the same index in the other, or getPageTitle can
     * go out of range.
     */
    private List<Fragment> mFragments = new LinkedList<>();
    private List<String> mIncatores = new LinkedList<>();
    private ScrollBar mScrollBar;
    private OnTransitionTextListener mTransitionTextListener;
    private IndicatorViewPager mIndicatorViewPager;

    public static QuestionFragment newInstance() {
        return new QuestionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and lists are built only when absent, so they are filled once per instance;
        // clearing first keeps the four pages from being added twice if the lists already held
        // entries.
        if (mPageAdapter == null) {
            // Uses the child fragment manager because the pages are nested inside this fragment
            // rather than owned by the activity.
            mPageAdapter = new MyIndicatorPageAdapter(getChildFragmentManager()) {
                @Override
                protected CharSequence getPageTitle(int position) {
                    return mIncatores.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public Fragment getFragmentForPage(int position) {
                    return mFragments.get(position);
                }
            };
            mFragments.clear();
            mIncatores.clear();
            mFragments.add(FollowQuestionFragment.newInstance());
            mFragments.add(RecommendAnswerFragment.newInstance());
            mFragments.add(RecommendSubjectFragment.newInstance());
            mFragments.add(InviteAnswerFragment.newInstance());
            mIncatores.add("关注问题");
            mIncatores.add("推荐回答");
            mIncatores.add("推荐话题");
            mIncatores.add("邀你回答");
        }
        // Created on every onCreate but only attached to the indicator in onViewCreated.
        mScrollBar = new QuestionIndexDrawableBar(getActivity());
        mTransitionTextListener = new QuestionIndexTransitionListener();
        isFirstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question2, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search row opens SearchQuestionActivity through an explicit intent, with the host
        // activity as context.
        view.findViewById(R.id.layout_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchQuestionActivity.class);
                startActivity(intent);
            }
        });
        indicator.setScrollBar(mScrollBar);
        indicator.setOnTransitionListener(mTransitionTextListener);
        // The pager's adapter is set through the IndicatorViewPager wrapper, so tabs and pages are
        // bound together in one place.
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mIndicatorViewPager.setAdapter(mPageAdapter);
        if (isFirstLoad) {
            // Index 1 is the second entry of both lists, RecommendAnswerFragment; false skips the
            // page-change animation.
            mIndicatorViewPager.setCurrentItem(1, false);
        }
        // With four pages, a limit of 4 keeps every other page in memory, so swiping never tears
        // down and rebuilds an off-screen tab.
        viewPager.setOffscreenPageLimit(4);
        isFirstLoad = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws IllegalStateException if unbind runs twice,
        // so this must pair with the single bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Bound through the annotation: tapping btn_ask_question opens the ask-question screen with
     * the current activity as context.
     */
    @OnClick(R.id.btn_ask_question)
    public void onViewClicked() {
        AskQuestionActivity.quickStart(getActivity());
    }
}
