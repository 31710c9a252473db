/*
 * Shows a lesson's video in portrait mode with a hand-built control bar over the shared
 * TXVideoPlayer singleton, and a five-tab pager of lesson pages below it. onCreate reads the
 * Lesson from the arguments and builds the tab fragments, and onViewCreated binds the pager. It
 * then either shows a join tip, when the lesson can't be played or has no URL, or starts playback,
 * registers mVideoPlayListener and seeds the seek bar and time labels from the player. The
 * listener's callbacks switch between the loading, error and end overlays. onDestroyView removes
 * the listener so the singleton stops calling into unbound views.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonPageAdapter;
import com.valtelin.birdcampus.ui.curriculum.lesson.comments.CommentFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.exercise.exercises.exercises2.ExercisesFragment2;
import com.valtelin.birdcampus.utils.Strings;
import com.valtelin.birdcampus.widget.CourseDrawableBar;
import com.valtelin.birdcampus.widget.LessonTransitionTextListener;
import com.valtelin.mylibrary.widget.AnimationDialog;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.player.TXVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 课文－－视频播放 ，竖屏模式
 */
@Deprecated
public class ContentVideoPortraitFragment extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String LESSON = "lesson";

    @BindView(R.id.layout_tip)
    FrameLayout layoutTip;

    @BindView(R.id.layout_video_play_end)
    FrameLayout layoutVideoPlayEnd;

    @BindView(R.id.tv_tip_message)
    TextView tvTipMessage;
    @BindView(R.id.btn_join)
    Button btnJoin;

    @BindView(R.id.layout_play_error)
    FrameLayout layoutPlayError;
    @BindView(R.id.btn_error)
    Button btnError;
    @BindView(R.id.tv_errorMsg)
    TextView tvErrorMsg;

    @BindView(R.id.tv_titleBar)
    TextView tvTitleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video_controller_bar)
    RelativeLayout videoControllerBar;
    @BindView(R.id.video_display_pause)
    ImageView videoDisplayPause;
    @BindView(R.id.vod_display_seekbar)
    SeekBar vodDisplaySeekbar;
    @BindView(R.id.video_display_current_time)
    TextView videoDisplayCurrentTime;
    @BindView(R.id.video_display_total_time)
    TextView videoDisplayTotalTime;
    @BindView(R.id.video_display_full_screen)
    ImageView videoDisplayFullScreen;
    @BindView(R.id.layout_videoControl)
    RelativeLayout layoutVideoControl;
    Unbinder unbinder;

    private LessonPageAdapter mLessonPageAdapter;
    private IndicatorViewPager mIndicatorViewPager;
    private Lesson mLesson;
    /**
     * Tab pages in the order summary, questions, exercises, comments, more; the adapter pairs them
     * by index with the titles from R.array.lessonIndicator, so that order must match.
     */
    private List<Fragment> mFragments = new ArrayList<>(5);
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    /**
     * Created only in the playable branch of onViewCreated; playBegin and playLoading use it, and
     * they can only fire after the listener is registered in that same branch.
     */
    private AnimationDialog mProgress;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.btn_replay)
    ImageView btnReplay;
    /**
     * Becomes true after the first playable onViewCreated, so a view recreated on the same
     * instance re-attaches to the running playback instead of calling play again.
     */
    private boolean hasInit = false;

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Instances must come from here, because onCreate reads the lesson from these arguments.
     */
    public static ContentVideoPortraitFragment newInstance(Lesson lesson) {
        Bundle args = new Bundle();
        args.putParcelable(LESSON, lesson);
        ContentVideoPortraitFragment fragment = new ContentVideoPortraitFragment();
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
        mFragments.add(CommentFragment.newInstance(mLesson));
        mFragments.add(MoreFragment.newInstance(mLesson));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_content_portrait, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        indicator.setScrollBar(new CourseDrawableBar(getActivity()));
        indicator.setOnTransitionListener(new LessonTransitionTextListener());
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Titles and fragments are matched position by position.
        mLessonPageAdapter.setData(getResources().getStringArray(R.array.lessonIndicator),
                mFragments);
        mIndicatorViewPager.setAdapter(mLessonPageAdapter);

        // The limit is larger than the five pages held in mFragments.
        mIndicatorViewPager.setPageOffscreenLimit(6);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Title is the number, a space, then the name, e.g. num 3 and name "Intro" give "3 Intro".
        String titleStr = mLesson.getNum() + " " + mLesson.getName();
        tvTitleBar.setText(titleStr);
        String str = mLesson.getUrl();
        // The tip replaces the whole control bar, so no player call is made for a lesson that
        // can't be played.
        if (!mLesson.isCanPlay() || TextUtils.isEmpty(str)) {//没加入课程
            layoutTip.setVisibility(View.VISIBLE);
            layoutVideoControl.setVisibility(View.GONE);
            tvTipMessage.setText("你还没加入该课程的学习");
            btnJoin.setText("加入课程");
            btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the join button only closes the activity.
                    getActivity().finish();
                }
            });
        } else {
            mProgress = new AnimationDialog(ivLoading);
            layoutTip.setVisibility(View.GONE);
            layoutVideoControl.setVisibility(View.VISIBLE);
            // play runs only once per fragment instance, while the listener is added on every view
            // creation because onDestroyView removed it.
            if (!hasInit) {
                TXVideoPlayer.getInstance().play(str);
            }
            TXVideoPlayer.getInstance().addVideoPlayListener(mVideoPlayListener);
            hasInit = true;
            // Despite its name, duration holds the current position; these reads fill the bar
            // before the first updateProgress callback arrives.
            long duration = TXVideoPlayer.getInstance().getCurrentPosition();
            long total = TXVideoPlayer.getInstance().getDuring();

            // Positions are milliseconds cast to int, which holds up to 2147483647 ms, about 24.8
            // days.
            vodDisplaySeekbar.setProgress((int) duration);
            vodDisplaySeekbar.setMax((int) total);
            videoDisplayCurrentTime.setText(Strings.millisToString(duration));
            videoDisplayTotalTime.setText(Strings.millisToString(total));
            updatePlayOrPause();
        }

        // Only the drag's start and end reach the player: startSeek on touch, then stopSeek with
        // the final progress, so intermediate moves don't seek.
        vodDisplaySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TXVideoPlayer.getInstance().startSeek();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TXVideoPlayer.getInstance().stopSeek(seekBar.getProgress());
            }
        });
    }

    /**
     * Only replaces the field; views already filled in onViewCreated keep the old lesson's data.
     */
    public void updateLesson(Lesson lesson) {
        mLesson = lesson;
    }

    /**
     * The icon follows the state read from the player, not a local flag.
     */
    private void updatePlayOrPause() {
        if (TXVideoPlayer.getInstance().isPlaying()) {
            videoDisplayPause.setImageResource(R.mipmap.video_playing);
        } else {
            videoDisplayPause.setImageResource(R.mipmap.video_pause);
        }
    }

    @OnClick(R.id.btn_error)
    public void onViewClicked() {
        // Error overlay button asks the player to reset; the overlay itself is hidden later by
        // playBegin or playLoading.
        TXVideoPlayer.getInstance().resetPlay();
    }

    @OnClick(R.id.btn_replay)
    public void onReplayViewClicked() {
        TXVideoPlayer.getInstance().replay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The player is a singleton that outlives this view, so the listener must be dropped here
        // or its callbacks would touch unbound views.
        TXVideoPlayer.getInstance().removeVideoPlayListener(mVideoPlayListener);
    }

    @OnClick(R.id.video_display_pause)
    public void onVideoDisplayPauseClicked() {
        // Toggles first, then re-reads isPlaying so the icon shows the new state.
        TXVideoPlayer.getInstance().playOrStop();
        updatePlayOrPause();
    }

    @OnClick(R.id.video_display_full_screen)
    public void onVideoDisplayFullScreenClicked() {
        // Only requests landscape; the switch to the full-screen layout happens outside this
        // fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Callbacks keep at most one of the loading, end and error overlays visible.
     */
    private TXVideoPlayer.OnVideoPlayListener mVideoPlayListener = new TXVideoPlayer.OnVideoPlayListener() {
        @Override
        public void playBegin() {
            layoutLoading.setVisibility(View.GONE);
            mProgress.dismiss();
            layoutPlayError.setVisibility(View.GONE);
            updatePlayOrPause();
            layoutVideoPlayEnd.setVisibility(View.GONE);
        }

        @Override
        public void updateProgress(long duration, long total) {
            // Same millisecond-to-int conversion as the initial fill in onViewCreated.
            vodDisplaySeekbar.setProgress((int) duration);
            vodDisplaySeekbar.setMax((int) total);
            videoDisplayCurrentTime.setText(Strings.millisToString(duration));
            videoDisplayTotalTime.setText(Strings.millisToString(total));
        }

        @Override
        public void playLoading() {
            layoutLoading.setVisibility(View.VISIBLE);
            mProgress.show();
            layoutPlayError.setVisibility(View.GONE);
            layoutVideoPlayEnd.setVisibility(View.GONE);
        }

        @Override
        public void playEnd() {
            layoutLoading.setVisibility(View.GONE);
            layoutPlayError.setVisibility(View.GONE);
            updatePlayOrPause();
            // The end overlay stays up until playBegin or playLoading hides it.
            layoutVideoPlayEnd.setVisibility(View.VISIBLE);
        }

        @Override
        public void playError(String error) {
            layoutLoading.setVisibility(View.GONE);
            layoutVideoPlayEnd.setVisibility(View.GONE);
            layoutPlayError.setVisibility(View.VISIBLE);
            // The player's error text is shown as given.
            tvErrorMsg.setText(error);
        }
    };
}
