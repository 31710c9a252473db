/*
 * Shows a lesson's video in portrait mode above the same five-tab lesson pager, but hands all
 * playback controls to a VideoPlayControlView driven by the KVideoPlayerManger singleton. For a
 * lesson that can't be played or has no URL, a tip with a join button that opens the course is
 * shown instead. When the control bar shows or hides, the action bar and the window's full-screen
 * flag switch with it. onDestroyView unregisters the control view from the manager before the
 * views are unbound.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.course.comments.CommentFragment2;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonPageAdapter;
import com.valtelin.birdcampus.ui.curriculum.lesson.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.exercise.exercises.exercises2.ExercisesFragment2;
import com.valtelin.birdcampus.widget.CourseDrawableBar;
import com.valtelin.birdcampus.widget.LessonTransitionTextListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.player.KVideoPlayerManger;
import com.valtelin.player.VideoPlayControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课文－－视频播放 ，竖屏模式
 */
public class ContentVideoPortraitFragment2 extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String LESSON = "lesson";

    @BindView(R.id.layout_tip)
    FrameLayout layoutTip;

    @BindView(R.id.tv_tip_message)
    TextView tvTipMessage;
    @BindView(R.id.btn_join)
    Button btnJoin;

    Unbinder unbinder;

    private LessonPageAdapter mLessonPageAdapter;
    private IndicatorViewPager mIndicatorViewPager;
    private Lesson mLesson;
    /**
     * Tab order must match the titles in R.array.lessonIndicator, since the adapter pairs them by
     * index.
     */
    private List<Fragment> mFragments = new ArrayList<>(5);

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layout_video_control)
    VideoPlayControlView layoutVideoControl;

    /**
     * Instances must come from here, because onCreate reads the lesson from these arguments.
     */
    public static ContentVideoPortraitFragment2 newInstance(Lesson lesson) {
        Bundle args = new Bundle();
        args.putParcelable(LESSON, lesson);
        ContentVideoPortraitFragment2 fragment = new ContentVideoPortraitFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLesson = getArguments().getParcelable(LESSON);
        mLessonPageAdapter = new LessonPageAdapter(getChildFragmentManager());

        mFragments.add(HtmlContentFragment.newInstance(mLesson.getSummary()));
        mFragments.add(QuestionFragment.newInstance(mLesson));
        mFragments.add(ExercisesFragment2.newInstance(3, mLesson.getGuid()));
        mFragments.add(CommentFragment2.newInstance(mLesson));
        mFragments.add(MoreFragment.newInstance(mLesson));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_content_portrait_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        indicator.setScrollBar(new CourseDrawableBar(getActivity()));
        indicator.setOnTransitionListener(new LessonTransitionTextListener());
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        mLessonPageAdapter.setData(getResources().getStringArray(R.array.lessonIndicator),
                mFragments);
        mIndicatorViewPager.setAdapter(mLessonPageAdapter);

        // The limit is larger than the five pages held in mFragments.
        mIndicatorViewPager.setPageOffscreenLimit(6);

        String url = mLesson.getUrl();
        // The tip replaces the control view, so the player manager is never wired for a lesson
        // that can't be played.
        if (!mLesson.isCanPlay() || TextUtils.isEmpty(url)) {//没加入课程
            layoutTip.setVisibility(View.VISIBLE);
            layoutVideoControl.setVisibility(View.GONE);
            tvTipMessage.setText("你还没加入该课程的学习");
            btnJoin.setText("加入课程");
            // This replaces the click listener that ButterKnife's @OnClick set on the same button
            // during bind in onCreateView.
            btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CourseActivity.startActivityJoin(getActivity(), mLesson.getCourse());
                }
            });
        } else {
            layoutTip.setVisibility(View.GONE);
            layoutVideoControl.setVisibility(View.VISIBLE);

            // The control view both issues commands to the manager and receives its player events;
            // onDestroyView removes the listener half.
            layoutVideoControl.setMediaControl(KVideoPlayerManger.getInstance());
            KVideoPlayerManger.getInstance().addPlayerListener(layoutVideoControl);
            layoutVideoControl.setVideoDisplayFullScreenListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
            layoutVideoControl.setOnVideoControlBarStateListener(new VideoPlayControlView.OnVideoControlBarStateListener() {
                // Showing the bar brings back the action bar and status bar; hiding the bar hides
                // both for an immersive picture.
                @Override
                public void show() {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                    setFullScreen(false);
                }

                @Override
                public void hide() {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                    setFullScreen(true);
                }
            });
        }
    }

    /**
     * Reads the window attributes, sets or clears only the FLAG_FULLSCREEN bit and writes them
     * back, leaving other flags intact; e.g. flags A|FULLSCREEN become A after clearing.
     */
    private void setFullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attr);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed while views are still bound, so the manager holds no reference to a dead control
        // view.
        KVideoPlayerManger.getInstance().removePlayerListener(layoutVideoControl);
        unbinder.unbind();
    }

    @OnClick(R.id.btn_join)
    public void onBtnJoinViewClicked() {
        // Also bound to btn_join, which onViewCreated reassigns in the tip branch.
        getActivity().finish();
    }
}
