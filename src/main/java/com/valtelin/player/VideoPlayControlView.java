/*
 * Shows the playback control overlay over a video: a seek bar, time labels, a play or pause
 * button, a full-screen button and panels for loading, error, end of playback and mobile-network
 * warning. The player pushes state in through the OnPlayListener callbacks, and the view sends
 * user actions back through the KMediaControl set by setMediaControl; without it, the buttons and
 * gestures do nothing. Touch input goes to a GestureDetector, whose first large scroll picks one
 * of three gestures: seek, brightness or volume. Each later scroll updates a shared indicator, and
 * endGesture on finger-up resets the cached start values and commits a pending seek.
 */
package com.valtelin.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtelin.player.utils.Strings;

/**
 * 视频播放器控制器-Bar
 *
 */
public class VideoPlayControlView extends FrameLayout implements OnPlayListener {

    //以下为界面控件
    private View mLayoutControlBar;

    /**
     * Its max is the duration and its progress the position, both in the player's time units,
     * which the labels format through Strings.millisToString.
     */
    private SeekBar mVodDisplaySeekbar;
    private TextView mVideoDisplayCurrentTime;
    private TextView mVideoDisplayTotalTime;
    private ImageView mVideoDisplayFullScreen;
    private ImageView mVideoImagePauseOrPlay;

    /**
     * These three panels consume every touch, so taps and drags on them never reach this view's
     * gesture handling or its show/hide click.
     */
    private View mLayoutControlPlayError;
    private View mLayoutControlPlayEnd;
    private ImageView mBtnReplay;
    private Button mBtnError;
    private TextView mTvErrorMsg;
    private ProgressBar mProgress;
    private View mLayoutMobileView;
    private Button mBtnMobileContinue;



    //标识是否允许在播放时隐藏控制器
    private boolean isCanHide = false;
    private boolean mHideControlBar = false;
    /**
     * True while the user drags the thumb; update() skips its refresh then so player ticks don't
     * pull the thumb back.
     */
    private boolean isStartSeek = false;
    private OnVideoControlBarStateListener mControlBarStateListener;
    private KMediaControl mMediaControl;

    public VideoPlayControlView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public VideoPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Field initializers, including mOnGestureListener and the -1 sentinels, run after super() and
     * before this body, so they are ready here even though they are declared further down.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.video_control, this, true);
        mLayoutControlBar = findViewById(R.id.video_controller_bar);
        mVideoImagePauseOrPlay = (ImageView) findViewById(R.id.video_display_pause);
        // 当前时间
        mVideoDisplayCurrentTime = (TextView) findViewById(R.id.video_display_current_time);

        mVodDisplaySeekbar = (SeekBar) findViewById(R.id.vod_display_seekbar);

        mVideoDisplayFullScreen = (ImageView) findViewById(R.id.video_display_full_screen);
        // 总时间
        mVideoDisplayTotalTime = (TextView) findViewById(R.id.video_display_total_time);

        mProgress = (ProgressBar) findViewById(R.id.iv_loading);
        // The loading spinner starts visible until hideProgress, playComplete or error replaces
        // it.
        mProgress.setVisibility(View.VISIBLE);


        //播放错误的页面控制
        mLayoutControlPlayError = findViewById(R.id.layout_play_error);
        mTvErrorMsg = (TextView) findViewById(R.id.tv_errorMsg);
        mBtnError = (Button) findViewById(R.id.btn_error);
        mLayoutControlPlayError.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件
                return true;
            }
        });
        //播放结束的页面控制
        mLayoutControlPlayEnd = findViewById(R.id.layout_video_play_end);
        mBtnReplay = (ImageView) findViewById(R.id.btn_replay);
        mLayoutControlPlayEnd.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件
                return true;
            }
        });
        //移动网络提示的页面控制
        mLayoutMobileView = findViewById(R.id.layout_play_mobile);
        mBtnMobileContinue = (Button) findViewById(R.id.btn_mobile);
        mLayoutMobileView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件
                return true;
            }
        });
        mBtnMobileContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaControl != null) mMediaControl.mobileContinue();
            }
        });

        // The only styled attributes are a drawable for the full-screen icon and the hide flag;
        // the TypedArray is recycled as the framework requires.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VideoControl);
            if (ta.hasValue(R.styleable.VideoControl_video_enter_exit_full)) {
                Drawable drawable = ta.getDrawable(R.styleable.VideoControl_video_enter_exit_full);
                mVideoDisplayFullScreen.setImageDrawable(drawable);
            }
            if (ta.hasValue(R.styleable.VideoControl_video_control_can_hide)) {
                isCanHide = ta.getBoolean(R.styleable.VideoControl_video_control_can_hide, false);
            }
            ta.recycle();
        }

        mVodDisplaySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also called for progress set by update(), so the current-time label follows both
                // player ticks and user drags; the seek itself waits for onStopTrackingTouch.
                mVodDisplaySeekbar.setProgress(progress);
                mVideoDisplayCurrentTime.setText(Strings.millisToString(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isStartSeek = false;
                // Seeks once on release to the thumb's value, which is already in player time
                // units because the max is the duration.
                if (mMediaControl != null)
                    mMediaControl.seekTo(seekBar.getProgress());
            }
        });
        mVideoImagePauseOrPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaControl != null) {
                    if (mMediaControl.isPlaying()) {
                        mMediaControl.pause();
                    } else {
                        mMediaControl.start();
                    }
                    // Refreshes the icon right away instead of waiting for a changePlaying
                    // callback.
                    updatePlayOrPause();
                }
            }
        });
        mBtnError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaControl != null) mMediaControl.errorRecovery();
            }
        });
        mBtnReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaControl != null) mMediaControl.replay();
            }
        });
        if (isCanHide) {
            // Each tap on the overlay flips the bar between VISIBLE and INVISIBLE; INVISIBLE keeps
            // its layout space, and the listener is told of each change.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHideControlBar) {
                        mHideControlBar = false;
                        mLayoutControlBar.setVisibility(VISIBLE);
                        if (mControlBarStateListener != null) mControlBarStateListener.show();
                    } else {
                        mHideControlBar = true;
                        mLayoutControlBar.setVisibility(INVISIBLE);
                        if (mControlBarStateListener != null) mControlBarStateListener.hide();
                    }
                }
            });
        }

        updatePlayOrPause();

        mLayoutVoiceLight = findViewById(R.id.layout_voice_light_progress);
        ivLable = (ImageView) findViewById(R.id.iv_label);
        tvValue = (TextView) findViewById(R.id.tv_value);

        //手势监听器
        mGestureDetector = new GestureDetector(mOnGestureListener);
        //播放
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//获取系统音频
        // Volume gestures scale the drag against this maximum index of the music stream.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大声音

    }

    private Window mWindow;

    /**
     * Optional; when set, brightness gestures change this window instead of the hosting
     * Activity's.
     */
    public void setWindow(Window window) {
        mWindow = window;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's callbacks all return false, so the switch below and the super call handle
        // the events in practice.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            // 处理手势结束
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the gesture first and then falling through to endGesture hides the
                    // indicator and resets state, but skips the seek, because endGesture seeks
                    // only for GESTURE_MODIFY_PROGRESS.
                    mCurrentGesture = -1;
                case MotionEvent.ACTION_UP:
                    endGesture();
                    break;
            }
        }
        // Claiming ACTION_DOWN is what makes Android deliver the following MOVE and UP events to
        // this view, which the gestures need.
        return super.onTouchEvent(event) || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN;
    }

    // 最大声音
    private int mMaxVolume;
    // 当前声音
    private int mVolume = -1;
    // 当前亮度
    private float mBrightness = -1f;
    /**
     * 滑动灵敏度阈值
     */
    public static final float PALM_REJECTION = 13.0f;
    /**
     * Stays true until a scroll passes PALM_REJECTION, so small first movements leave
     * mCurrentGesture at -1 and do nothing.
     */
    private boolean mIsFirstScroll = true;//手势监听器是不是第一次回调
    // 手势
    public static final int GESTURE_MODIFY_PROGRESS = 1;
    public static final int GESTURE_MODIFY_BRIGHT = 2;
    public static final int GESTURE_MODIFY_VOLUME = 3;
    /**
     * -1 means no gesture; otherwise one of the three GESTURE_ constants, fixed until endGesture.
     */
    private int mCurrentGesture = -1;
    //音频管理者
    private AudioManager mAudioManager;

    /**
     * -1 means no seek gesture has started; otherwise the target position built up over the drag.
     */
    private long mCurrentPosition = -1;

    //手势监听器
    private GestureDetector mGestureDetector;
    private android.view.GestureDetector.OnGestureListener mOnGestureListener = new android.view.GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the down event, so mOldX and mOldY are where the finger first touched, not the
            // previous scroll point.
            float mOldX = e1.getX();
            float mOldY = e1.getY();
            int y = (int) e2.getY();
            int x = (int) e2.getRawX();
            if (mIsFirstScroll && (Math.abs(distanceX) > PALM_REJECTION || Math.abs(distanceY) > PALM_REJECTION)) {
                // Mostly horizontal motion means seek: with distanceX 20 and distanceY 8, 20 >= 16
                // picks progress. Otherwise the starting half of the view decides: right is
                // volume, left is brightness.
                if (Math.abs(distanceX) >= Math.abs(2 * distanceY)) {
                    mCurrentGesture = GESTURE_MODIFY_PROGRESS;
                } else if (mOldX > getWidth() / 2) {
                    mCurrentGesture = GESTURE_MODIFY_VOLUME;
                } else if (mOldX <= getWidth() / 2) {
                    mCurrentGesture = GESTURE_MODIFY_BRIGHT;
                }
                mIsFirstScroll = false;
            }
            switch (mCurrentGesture) {
                case GESTURE_MODIFY_PROGRESS:
                    progressChange(distanceX);
                    break;
                case GESTURE_MODIFY_BRIGHT:
                    // The value is the total vertical travel since touch-down as a fraction of the
                    // height, positive when dragging up; on a 1000 px view, dragging up 200 px
                    // gives 0.2.
                    onBrightnessSlide((mOldY - y) / getHeight());
                    break;
                case GESTURE_MODIFY_VOLUME:
                    onVolumeSlide((mOldY - y) / getHeight());
                    break;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event1, float v, float v1) {
            return false;
        }
    };

    public void setOnVideoControlBarStateListener(OnVideoControlBarStateListener listener) {
        mControlBarStateListener = listener;
    }

    public void setVideoDisplayFullScreenListener(View.OnClickListener l) {
        mVideoDisplayFullScreen.setOnClickListener(l);
    }

    /**
     * Syncs the icon and the seek bar from the new control at once, so the bar doesn't show stale
     * values until the next update.
     */
    public void setMediaControl(KMediaControl mediaControl) {
        mMediaControl = mediaControl;
        if (mMediaControl != null) {
            updatePlayOrPause();
            update(mMediaControl.getCurrentPosition(), mMediaControl.getDuration(), mMediaControl.getBufferPercentage());
        }
    }

    /**
     * With no control attached it shows the same icon as when playing.
     */
    public void updatePlayOrPause() {
        if (mMediaControl != null) {
            if (mMediaControl.isPlaying()) {
                mVideoImagePauseOrPlay.setImageResource(R.mipmap.video_playing);
            } else {
                mVideoImagePauseOrPlay.setImageResource(R.mipmap.video_pause);
            }
        } else {
            mVideoImagePauseOrPlay.setImageResource(R.mipmap.video_playing);
        }
    }

    /**
     * The mobile-network panel is not touched here or in the other state callbacks; only
     * mobileNotify shows or hides it.
     */
    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mLayoutControlPlayError.setVisibility(View.GONE);
        mLayoutControlPlayEnd.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
        mLayoutControlPlayError.setVisibility(View.GONE);
        mLayoutControlPlayEnd.setVisibility(View.GONE);
    }

    @Override
    public void update(long currentPosition, long duration, long bufferPercentage) {
        if (!isStartSeek) {
            mVodDisplaySeekbar.setProgress((int) currentPosition);
            mVodDisplaySeekbar.setMax((int) duration);
            // The buffered mark is a share of the duration; with duration 200000 and
            // bufferPercentage 25 it becomes 50000.
            mVodDisplaySeekbar.setSecondaryProgress((int) (duration * bufferPercentage / 100));
            mVideoDisplayCurrentTime.setText(Strings.millisToString(currentPosition));
            mVideoDisplayTotalTime.setText(Strings.millisToString(duration));
        }
    }

    @Override
    public void playComplete() {
        mProgress.setVisibility(View.GONE);
        mLayoutControlPlayError.setVisibility(View.GONE);
        mLayoutControlPlayEnd.setVisibility(View.VISIBLE);
    }

    @Override
    public void error(String message) {
        mProgress.setVisibility(View.GONE);
        mLayoutControlPlayEnd.setVisibility(View.GONE);
        mLayoutControlPlayError.setVisibility(View.VISIBLE);
        mTvErrorMsg.setText(message);
    }

    @Override
    public void mobileNotify(boolean mobile) {
        if (mobile) {
            mLayoutMobileView.setVisibility(View.VISIBLE);
        } else {
            mLayoutMobileView.setVisibility(View.GONE);
        }
    }

    @Override
    public void changePlaying() {
        updatePlayOrPause();
    }

    /**
     * 滑动改变声音大小
     */
    private void onVolumeSlide(float percent) {
        // The starting volume is read once per gesture, and every later call adds the total drag
        // to that same base rather than building on the previous step.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) mVolume = 0;


        }
        mLayoutVoiceLight.setVisibility(VISIBLE);
        ivLable.setImageResource(R.mipmap.volume);
        // With max 15, start 6 and percent 0.2, index = 3 + 6 = 9, shown as 60%; the clamp keeps
        // it within 0..max.
        int index = (int) (percent * mMaxVolume) + mVolume;

        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        int i = (int) (((double) index / (double) mMaxVolume) * 100);
        String s = i + "%";
        tvValue.setText(s + "");

        // Flag 0 changes the volume without showing the system volume UI; this view's own
        // indicator takes its place.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);


    }

    /**
     * 滑动改变亮度
     */
    private void onBrightnessSlide(float percent) {
        // Without a set window or an Activity context, brightness gestures are ignored.
        Window window = null;
        if (mWindow != null) {
            window = mWindow;
        } else if (getContext() instanceof Activity) {
            window = ((Activity) getContext()).getWindow();
        }
        if (window == null) return;
        if (mBrightness < 0) {
            // A negative screenBrightness means the window follows the system setting, so it has
            // no usable start value, and 0.5 is used instead; very small positives are raised to
            // 0.01.
            mBrightness = window.getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        mLayoutVoiceLight.setVisibility(VISIBLE);
        ivLable.setImageResource(R.mipmap.brightness);
        WindowManager.LayoutParams lpa = window.getAttributes();
        // Like volume, this is the start value plus the total drag: start 0.5 with percent -0.3
        // gives 0.2, shown as 20%, kept within 0.01..1.0.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        window.setAttributes(lpa);

        int i = (int) (lpa.screenBrightness * 100);
        String s = i + "%";
        tvValue.setText(s + "");
    }

    private ImageView ivLable;
    private TextView tvValue;
    private View mLayoutVoiceLight;

    /**
     * 横向滑动改变播放进度，松手时再跳转
     */
    private void progressChange(float v) {
        // progressChange is reached only through onScroll, so without a control the seek gesture
        // does nothing.
        if (mMediaControl == null) {
            return;
        }
        if (mCurrentPosition == -1) {
            mCurrentPosition = mMediaControl.getCurrentPosition();
        }

        // distanceX is the motion since the previous scroll event and is positive when moving
        // left, so the sign is flipped; with duration 600000 and width 1200, that is 500 units per
        // pixel, and a 10 px move right adds 5000. Unlike volume and brightness, these steps add
        // up in mCurrentPosition.
        int i = -(int) (mMediaControl.getDuration() / getWidth() * v);

        mCurrentPosition += i;

        // Clamped to 0..duration, so the pending seek stays inside the media.
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mMediaControl.getDuration()) {
            mCurrentPosition = mMediaControl.getDuration();
        }

        mLayoutVoiceLight.setVisibility(VISIBLE);
        ivLable.setImageResource(R.mipmap.speed);
        String s = Strings.millisToString(mCurrentPosition);
        tvValue.setText(s + "");
    }

    /**
     * Resetting the sentinels makes the next gesture read fresh start values and classify itself
     * again.
     */
    private void endGesture() {
        mLayoutVoiceLight.setVisibility(GONE);
        mVolume = -1;
        mBrightness = -1f;
        mIsFirstScroll = true;
        // The seek is deferred to here, so the indicator can preview the target during the drag
        // without a seek on every move.
        if (mCurrentGesture == GESTURE_MODIFY_PROGRESS && mMediaControl != null) {
            mMediaControl.seekTo(mCurrentPosition);
        }
        mCurrentPosition = -1;
        mCurrentGesture = -1;
    }


    /**
     * Called when a tap hides or shows the control bar, which can only happen when the hide
     * attribute was true.
     */
    public static interface OnVideoControlBarStateListener {
        public void show();

        public void hide();
    }
}
