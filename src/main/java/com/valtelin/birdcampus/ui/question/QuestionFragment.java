/*
 * Hosts the question section: a toolbar with a search box and an ask button sits above a pager of
 * four tab fragments linked to a scrolling indicator. onCreate builds the adapter, scroll bar and
 * text-transition listener once per fragment instance. onViewCreated runs after onCreateView has
 * bound the views, and wires these objects into an IndicatorViewPager. The isFirstLoad flag is set
 * in onCreate and cleared after the first view setup, and it decides whether the pager jumps to a
 * starting tab.
 */
package com.valtelin.birdcampus.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.valtelin.birdcampus.ui.adapter.PageIndicatorAdapter2;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;
import com.valtelin.birdcampus.ui.question.followquestion.FollowQuestionFragment;
import com.valtelin.birdcampus.ui.question.inviteanswer.InviteAnswerFragment;
import com.valtelin.birdcampus.ui.question.index.recommendanswer.RecommendAnswerFragment;
import com.valtelin.birdcampus.ui.question.index.recommendsubject.RecommendSubjectFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.SearchQuestionActivity;
import com.valtelin.birdcampus.widget.QuestionIndexDrawableBar;
import com.valtelin.birdcampus.widget.QuestionIndexTransitionListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;
import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

public class QuestionFragment extends BaseFragment{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Built once per fragment instance and reused when only the view is recreated, so the tab
     * fragments are not added a second time.
     */
    private PageIndicatorAdapter2 mPageAdapter;
    private IndicatorViewPager mIndicatorViewPager;
    private OnTransitionTextListener mTransitionTextListener;
    private ScrollBar mScrollBar;
    private boolean isFirstLoad = true;


    public static QuestionFragment newInstance(){
        return new QuestionFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab fragments go through the child fragment manager, so their lifecycle follows this
        // fragment. The order of the addFragment calls sets tab positions 0 to 3.
        if(mPageAdapter == null){
            mPageAdapter = new PageIndicatorAdapter2(getChildFragmentManager());
            mPageAdapter.addFragment(FollowQuestionFragment.newInstance(), "关注问题");
            mPageAdapter.addFragment(RecommendAnswerFragment.newInstance(), "推荐回答");
            mPageAdapter.addFragment(RecommendSubjectFragment.newInstance(), "推荐话题");
            mPageAdapter.addFragment(InviteAnswerFragment.newInstance(), "邀你回答");
        }


        mScrollBar = new QuestionIndexDrawableBar(getActivity());
        mTransitionTextListener = new QuestionIndexTransitionListener();
        isFirstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires the host to be an AppCompatActivity; any other host fails this cast.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View searchView = view.findViewById(R.id.layout_input);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchQuestionActivity.class);
                startActivity(intent);
            }
        });

        // The scroll bar and transition listener are set on the indicator before the
        // IndicatorViewPager is built on it and given the adapter.
        indicator.setScrollBar(mScrollBar);
        indicator.setOnTransitionListener(mTransitionTextListener);
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mIndicatorViewPager.setAdapter(mPageAdapter);
        // only on the first creation, open on the second tab
        if(isFirstLoad){
            // Index 1 is the second addFragment call, and false skips the scroll animation. When
            // the view is rebuilt without a new onCreate, the flag is already false, so this jump
            // is skipped.
            mIndicatorViewPager.setCurrentItem(1, false);
        }
        // With four tabs the farthest page is three positions away, so a limit of 4 keeps every
        // tab's page alive instead of destroying and recreating it on swipe.
        viewPager.setOffscreenPageLimit(4);
        isFirstLoad = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields are not
        // usable after this.
        unbinder.unbind();
    }

    /**
     * Bound by ButterKnife.bind in onCreateView; opens the ask-question screen for the current
     * activity.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        AskQuestionActivity.quickStart(getActivity());
    }
}
