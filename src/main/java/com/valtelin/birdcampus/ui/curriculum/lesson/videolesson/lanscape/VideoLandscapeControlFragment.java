/*
 * Drives a landscape video screen with a title bar, player controls that mirror the shared
 * TXVideoPlayer, and a side list whose five entries open lesson panels in a child container. The
 * lesson arrives through the newInstance arguments and is read in onCreate, so a fragment created
 * without newInstance has nothing to read. onViewCreated binds the views, wires the list and close
 * handlers, and seeds the seek bar and play icon from the player's current state. It then
 * registers mListener so that later player events update the loading, error and progress views.
 * onDestroyView unbinds the views and unregisters that listener.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.valtelin.birdcampus.ui.curriculum.lesson.comments.CommentFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.exercise.exercises.exercises2.ExercisesFragment2;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.Strings;
import com.valtelin.mylibrary.widget.AnimationDialog;
import com.valtelin.player.TXVideoPlayer;

@Deprecated
public class VideoLandscapeControlFragment extends BaseFragment {

    /**
     * 课时
     */
    private static final String LESSON = "lesson";

    //顶导
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_titleBar)
    TextView tvTitleBar;

    //加载中
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    //加载失败
    @BindView(R.id.tv_errorMsg)
    TextView tvErrorMsg;
    @BindView(R.id.btn_error)
    Button btnError;
    @BindView(R.id.layout_play_error)
    FrameLayout layoutPlayError;

    //ListView 及 Fragment
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Close control of the side panel, which removes the open panel.
     */
    @BindView(R.id.iv_closed)
    TextView ivClosed;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    // view control
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.layout_videoControl)
    RelativeLayout layoutVideoControl;
    @BindView(R.id.video_display_pause)
    ImageView videoDisplayPause;
    @BindView(R.id.vod_display_seekbar)
    SeekBar vodDisplaySeekbar;
    @BindView(R.id.video_display_current_time)
    TextView videoDisplayCurrentTime;
    @BindView(R.id.video_display_total_time)
    TextView videoDisplayTotalTime;
    @BindView(R.id.video_controller_bar)
    RelativeLayout videoControllerBar;

    /**
     * Created in onCreate rather than with the view, so the row selection survives a view
     * recreation.
     */
    private ListAdapter mAdapter;
    private Lesson mLesson;
    Unbinder unbinder;
    /**
     * Panel most recently built by getFragment; it is the one removed when the row is tapped again
     * or the panel is closed.
     */
    private Fragment mCurrentFragment;
    /**
     * Position of the open panel, or -1 for none; it decides whether a tap opens or toggles
     * closed, while the adapter's own selection only drives the row styling.
     */
    private int mSelectPosition = -1;
    private AnimationDialog mProgress;

    public static VideoLandscapeControlFragment newInstance(Lesson lesson) {

        VideoLandscapeControlFragment fragment = new VideoLandscapeControlFragment();
        Bundle args = new Bundle();
        args.putParcelable(LESSON, lesson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set by newInstance; getArguments() returns null if the fragment was built another way.
        mLesson = getArguments().getParcelable(LESSON);
        mAdapter = new ListAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_landscape_control, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Number and name joined by a space; for example, a num of 3 and a name of Birds show "3
        // Birds".
        String title = mLesson.getNum() + " " + mLesson.getName();
        tvTitleBar.setText(title);
        // On a recreated view the panel area is shown only if a row is still selected and a panel
        // exists.
        if (mAdapter.getSelectPosition() == -1 || mCurrentFragment == null) {
            layoutContent.setVisibility(View.INVISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
        }
        fragmentContainer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.screenHeight
                (getActivity()), ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the open row again closes it: tap 1 opens QuestionFragment, a second tap
                // on 1 removes it and clears the highlight, and a later tap on 3 replaces the
                // container with CommentFragment.
                if (mSelectPosition == position) {
                    mSelectPosition = -1;
                    getChildFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
                    layoutContent.setVisibility(View.INVISIBLE);
                    mAdapter.recover();
                    return;
                } else {
                    mSelectPosition = position;
                }
                layoutContent.setVisibility(View.VISIBLE);
                mAdapter.setSelectPosition(position);
                // getFragment builds a new instance on each call and stores it in
                // mCurrentFragment, so the instance passed to replace is the one a later close
                // removes.
                if (getFragment(position) != null) {
                    getChildFragmentManager().beginTransaction().
                            replace(R.id.fragment_container, getFragment(position)).commit();
                } else {
                    layoutContent.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Resets both selection stores along with the panel, so the next tap on any row opens a
        // panel instead of toggling.
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentFragment != null) {
                    getChildFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
                }
                mSelectPosition = -1;
                mAdapter.setSelectPosition(-1);
                layoutContent.setVisibility(View.INVISIBLE);
            }
        });

        // Animates ivLoading; the player listener shows it on playLoading and dismisses it on
        // playBegin.
        mProgress = new AnimationDialog(ivLoading);

        vodDisplaySeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // The player is a shared singleton that may already be playing, so the controls start from
        // its current position and duration, narrowed to int for the SeekBar.
        long currentPosition = TXVideoPlayer.getInstance().getCurrentPosition();
        long during = TXVideoPlayer.getInstance().getDuring();
        vodDisplaySeekbar.setProgress((int) currentPosition);
        vodDisplaySeekbar.setMax((int) during);
        videoDisplayCurrentTime.setText(Strings.millisToString(currentPosition));
        videoDisplayTotalTime.setText(Strings.millisToString(during));

        updatePlayOrPause();

        //播放监听
        TXVideoPlayer.getInstance().addVideoPlayListener(mListener);
    }

    /**
     * Picks the icon from isPlaying at the moment of the call; it runs after a toggle and on
     * playBegin and playEnd.
     */
    private void updatePlayOrPause() {
        if (TXVideoPlayer.getInstance().isPlaying()) {
            videoDisplayPause.setImageResource(R.mipmap.video_playing);
        } else {
            videoDisplayPause.setImageResource(R.mipmap.video_pause);
        }
    }

    /**
     * Maps a list position to a new panel for mLesson, stores it in mCurrentFragment and returns
     * it; a position outside 0 to 4 returns whatever was stored before.
     */
    private Fragment getFragment(int position) {
        switch (position) {
            case 0:
                mCurrentFragment = HtmlContentFragment.newInstance(mLesson.getSummary());
                break;
            case 1:
                mCurrentFragment = QuestionFragment.newInstance(mLesson);
                break;
            case 2:
                mCurrentFragment = ExercisesFragment2.newInstance(3, mLesson
                        .getGuid());
                break;
            case 3:
                mCurrentFragment = CommentFragment.newInstance(mLesson);
                break;
            case 4:
                mCurrentFragment = MoreFragment.newInstance(mLesson);
                break;
        }
        return mCurrentFragment;
    }

    /**
     * Retries playback; the error overlay is hidden afterwards by the playLoading or playBegin
     * callback.
     */
    @OnClick(R.id.btn_error)
    public void onErrorViewClicked() {
        TXVideoPlayer.getInstance().resetPlay();
    }

    /**
     * Toggles playback, then refreshes the icon at once instead of waiting for a player callback.
     */
    @OnClick(R.id.video_display_pause)
    public void onViewClicked() {
        TXVideoPlayer.getInstance().playOrStop();
        updatePlayOrPause();
    }

    /**
     * Progress changes during a drag are ignored; the player is told when the drag starts and gets
     * the final progress on release, so it seeks once.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar
            .OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            TXVideoPlayer.getInstance().startSeek();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            TXVideoPlayer.getInstance().stopSeek(seekBar.getProgress());
        }
    };

    /**
     * Unregisters the listener here because its callbacks write to views that unbind has just
     * cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //移除播放监听
        TXVideoPlayer.getInstance().removeVideoPlayListener(mListener);
    }

    /**
     * Player callbacks that set the loading and error overlays for each state; they are registered
     * in onViewCreated and removed in onDestroyView, so they run only while views are bound.
     */
    private TXVideoPlayer.OnVideoPlayListener mListener = new TXVideoPlayer.OnVideoPlayListener
            () {
        @Override
        public void playBegin() {
            layoutLoading.setVisibility(View.GONE);
            mProgress.dismiss();
            layoutPlayError.setVisibility(View.GONE);
            updatePlayOrPause();
        }

        @Override
        public void updateProgress(long progress, long total) {
            vodDisplaySeekbar.setProgress((int) progress);
            vodDisplaySeekbar.setMax((int) total);
            videoDisplayCurrentTime.setText(Strings.millisToString(progress));
            videoDisplayTotalTime.setText(Strings.millisToString(total));
        }

        @Override
        public void playLoading() {
            layoutLoading.setVisibility(View.VISIBLE);
            mProgress.show();
            layoutPlayError.setVisibility(View.GONE);
        }

        @Override
        public void playEnd() {
            layoutLoading.setVisibility(View.GONE);
            layoutPlayError.setVisibility(View.GONE);
            updatePlayOrPause();
        }

        @Override
        public void playError(String message) {
            // Shows the player's message; btn_error then retries through onErrorViewClicked.
            layoutLoading.setVisibility(View.GONE);
            layoutPlayError.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(message);
        }
    };
}
