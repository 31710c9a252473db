/*
 * Shows the analysis of one question answer as four swipeable tabs, fed from a parcelable
 * EQuestionAnswer in the intent. Each tab is a ContentFragment built from one field of the answer.
 * ContentAdapter pairs the titles in mIndicators with mFragments by position, so the two must keep
 * the same length and order. The exercise and question ids from the intent are kept only to pass
 * on to CorrectionActivity when the confirm button is tapped.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1.analysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;
import com.valtelin.birdcampus.ui.exercise.coach.correction.CorrectionActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;
import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Extra keys that callers write as literal strings, so changing a value here breaks the link
     * with those callers.
     */
    public static final String ANSWER = "answer";
    public static final String EXERCISE_ID = "exercise_Id";
    public static final String QUESTION_ID = "item_id";

    /**
     * Passed to the transition listener as the selected and unselected tab title colours.
     */
    private int mUnSelectColor = Color.parseColor("#8c8c8c");
    private int mSelectColor = Color.parseColor("#2eb1ff");

    private IndicatorViewPager mIndicatorViewPager;

    private String[] mIndicators; // 数组

    /**
     * Filled in onCreate in tab order; the fragment at index i is shown under mIndicators[i].
     */
    private List<Fragment> mFragments = new ArrayList<>(4);

    private EQuestionAnswer mAnswer;

    private String mExerciseId;

    private String mQuestionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mExerciseId = getIntent().getStringExtra(EXERCISE_ID);
        mQuestionId = getIntent().getStringExtra(QUESTION_ID);
        // The answer extra is required: the calls below dereference it with no null check.
        mAnswer = getIntent().getParcelableExtra(ANSWER);

        indicator.setScrollBar(new DrawableBar(this, R.drawable.round_border_blue_selector, ScrollBar.Gravity.BOTTOM_FLOAT) {
            @Override
            public int getHeight(int tabWidth) {
                // The bar is 3dp tall whatever the tab width.
                return DensityUtil.dip2px(QuestionAnswerActivity.this, 3.0f);
            }

            @Override
            public int getWidth(int tabWidth) {
                // Half the tab width, so a 240px tab gets a 120px bar.
                return tabWidth / 2;
            }
        });

        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(mSelectColor
                , mUnSelectColor));


        // Titles for the answer, the solution process, error-prone points and test points, in the
        // same order as the fragments added below.
        mIndicators = new String[]{
                "答案", "解答过程", "易错点", "考点"
        };


        // Order is value, detail, epoint, ipoint, matching the titles above.
        mFragments.add(ContentFragment.newInstance(mAnswer.getValue()));
        mFragments.add(ContentFragment.newInstance(mAnswer.getDetail()));
        mFragments.add(ContentFragment.newInstance(mAnswer.getEpoint()));
        mFragments.add(ContentFragment.newInstance(mAnswer.getIpoint()));

        ContentAdapter adapter = new ContentAdapter(getSupportFragmentManager());

        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mIndicatorViewPager.setAdapter(adapter);
        // Opens on index 1, the solution-process tab, with no scroll animation.
        mIndicatorViewPager.setCurrentItem(1, false);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                correct();
                break;
        }
    }

    private void correct() {
        Intent intent = new Intent();
        intent.setClass(this, CorrectionActivity.class);
        intent.putExtra(CorrectionActivity.EXERCISE_ID, mExerciseId);
        // mQuestionId is null when the caller sent no item_id, and is passed on unchanged.
        intent.putExtra(CorrectionActivity.ITEM_ID, mQuestionId);
        startActivity(intent);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }


    class ContentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public ContentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Tab and page count both come from the title array (4), and getFragmentForPage
            // assumes mFragments has at least that many entries.
            return mIndicators.length;
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused when one is given; R.layout.tab_top must have a
            // TextView as its root for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo leaves in-range positions unchanged, for example 2 % 4 = 2.
            textView.setText(mIndicators[position % mIndicators.length]);
            // 24dp horizontal and 9dp vertical padding, converted to pixels for this display.
            int p_h = DensityUtil.dip2px(getApplicationContext(), 24.0f);
            int p_v = DensityUtil.dip2px(getApplicationContext(), 9.0f);
            textView.setPadding(p_h, p_v, p_h, p_v);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same prebuilt instance each time instead of creating a new one.
            return mFragments.get(position);
        }
    }


}
