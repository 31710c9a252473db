/*
 * Full-area touch layer that turns horizontal drags into a seek preview, vertical drags on the
 * right half into volume changes and vertical drags on the left half into window brightness
 * changes, and reports taps, presses and releases through OnMyGestureListener. A GestureDetector
 * feeds onScroll, which picks one gesture type on the first large enough move and keeps it until
 * the finger lifts. endGesture then commits any seek, hides the value overlay and resets the
 * per-gesture state. Seek and volume start from the position, duration and volume loaded by
 * setCurrentPlayState, and seeking runs only when setPalyTarget was given CONTENT.
 */
package com.valtelin.player.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.valtelin.player.PlayTarget;
import com.valtelin.player.R;
import com.valtelin.player.utils.Strings;

public class GestureControlView extends FrameLayout {
    /**
     * Minimum per-event scroll distance, in pixels, that a first move needs before a gesture type
     * is chosen.
     */
    public static final float PALM_REJECTION = 13;

    public static final int GESTURE_MODIFY_PROGRESS = 1;
    public static final int GESTURE_MODIFY_BRIGHT = 2;
    public static final int GESTURE_MODIFY_VOLUME = 3;

    private int mMaxVolume = 100;

    /**
     * The -1 values mean "not captured yet for this gesture"; endGesture puts them back.
     */
    private int mVolume = -1;
    private float mBrightness = -1f;
    private boolean mIsFirstScroll = true;

    private int mCurrentGesture = -1;

    private GestureDetector mGestureDetector;
    private long currentPosition;
    /**
     * Running seek target during a horizontal drag, loaded by setCurrentPlayState and reset to -1
     * by endGesture.
     */
    private long mCurrentPosition = -1;
    private long duration;

    private Window mWindow;

    private View mLayoutVoiceLight;

    private ImageView ivLable;
    private TextView tvValue;

    private OnMyGestureListener mOnMyGestureListener;

    private PlayTarget mPlayTarget;

    public GestureControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public GestureControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnMyGestureListener(OnMyGestureListener l) {
        this.mOnMyGestureListener = l;
    }

    public void setCurrentPlayState(AliyunVodPlayer player) {
        if (player != null) {
            this.mCurrentPosition = player.getCurrentPosition();
            this.duration = player.getDuration();
            this.mVolume = player.getVolume();
        }
    }

    public void setPalyTarget(PlayTarget target) {
        mPlayTarget = target;
    }

    public void setCurrentPosition(long currentPosition, long duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_gesture, this, true);
        mLayoutVoiceLight = findViewById(R.id.layout_voice_light_progress);
        ivLable = (ImageView) findViewById(R.id.iv_label);
        tvValue = (TextView) findViewById(R.id.tv_value);
        mLayoutVoiceLight.setVisibility(GONE);
        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
    }

    private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            if (mOnMyGestureListener != null) {
                mOnMyGestureListener.down();
            }
            // Returning true claims the touch stream, so the view keeps getting the move and up
            // events that drive scrolling.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mOnMyGestureListener != null) {
                mOnMyGestureListener.onSingleTapUp();
                // A tap's release is consumed by the detector and never reaches endGesture, so
                // up() is sent here instead.
                mOnMyGestureListener.up();
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getY();

            // Decides only once per gesture. A move counts as progress when the horizontal step is
            // at least twice the vertical one, e.g. dx 20 and dy 8; otherwise the start x picks
            // volume on the right half and brightness on the left. Until a step exceeds
            // PALM_REJECTION, mCurrentGesture stays -1 and nothing changes.
            if (mIsFirstScroll && ((Math.abs(distanceX) > PALM_REJECTION) || (Math.abs(distanceY) > PALM_REJECTION))) {
                if (Math.abs(distanceX) >= Math.abs(distanceY * 2)) {
                    mCurrentGesture = GESTURE_MODIFY_PROGRESS;
                } else {
                    if (mOldX > getWidth() / 2) {
                        mCurrentGesture = GESTURE_MODIFY_VOLUME;
                    } else if (mOldX <= getWidth() / 2) {
                        mCurrentGesture = GESTURE_MODIFY_BRIGHT;
                    }
                }
                mIsFirstScroll = false;
            }
            switch (mCurrentGesture) {
                case GESTURE_MODIFY_PROGRESS:
                    progressChange(distanceX);
                    break;
                case GESTURE_MODIFY_BRIGHT:
                    // The fraction is the total vertical travel from the gesture start, positive
                    // when moving up, e.g. 250 px up on a 500 px view gives 0.5.
                    onBrightnessSlide((mOldY - y) / getHeight());
                    break;
                case GESTURE_MODIFY_VOLUME:
                    onVolumeSlide((mOldY - y) / getHeight());
                    break;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mOnMyGestureListener != null) {
                mOnMyGestureListener.up();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Releases the detector does not consume, such as the end of a scroll (onScroll and
        // onFling return false), fall through to the ACTION_UP handling.
        if (mGestureDetector.onTouchEvent(event))
            return true;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                endGesture();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void onVolumeSlide(float percent) {
        mLayoutVoiceLight.setVisibility(VISIBLE);
        ivLable.setImageResource(R.drawable.ic_voice);
        // Adds the drag fraction to the volume captured at the start, e.g. 0.5 of 100 plus a start
        // of 50 gives 100, then clamps the result to 0..mMaxVolume.
        int volume = (int) (percent * mMaxVolume) + mVolume;
        if (volume > mMaxVolume) {
            volume = mMaxVolume;
        } else if (volume < 0) {
            volume = 0;
        }

        tvValue.setText((int) (((double) volume / mMaxVolume) * 100) + "%");
        if (mOnMyGestureListener != null) {
            mOnMyGestureListener.volume(volume);
        }
    }

    /**
     * Uses mWindow if set, otherwise the hosting Activity's window; with neither, the gesture does
     * nothing.
     */
    private void onBrightnessSlide(float percent) {
        Window window = null;

        if (mWindow != null) {
            window = mWindow;
        } else if (getContext() instanceof Activity) {
            window = ((Activity) getContext()).getWindow();
        }

        if (window == null)
            return;

        // The base brightness is read once per gesture, because the fraction is measured from the
        // gesture start; a non-positive window value is treated as 0.5.
        if (mBrightness < 0) {
            mBrightness = window.getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.5f;
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }

        mLayoutVoiceLight.setVisibility(VISIBLE);
        ivLable.setImageResource(R.drawable.ic_bright);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The result is clamped to 0.01..1.0 and shown as a percentage, e.g. 0.5 + 0.3 gives 80%.
        attributes.screenBrightness = mBrightness + percent;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        window.setAttributes(attributes);

        tvValue.setText((int) (attributes.screenBrightness * 100) + "%");
    }

    private void progressChange(float percent) {
        if (mPlayTarget != PlayTarget.CONTENT) {
            return;
        }

        // distanceX is previous x minus current x, so a drag to the right gives a negative value
        // and a forward seek. For example, duration 600000 and width 1000 give 600 per pixel, and
        // distanceX -10 moves the target forward by 6000.
        int slidePosition = -(int) (duration / getWidth() * percent);

        long tmp = mCurrentPosition;
        mCurrentPosition += slidePosition;
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > duration) {
            mCurrentPosition = duration;
        }
        mLayoutVoiceLight.setVisibility(VISIBLE);
        // The icon compares against the value before this step, so it follows the direction of the
        // latest movement.
        if (mCurrentPosition - tmp > 0) {
            ivLable.setImageResource(R.drawable.ic_seek_forward);
        } else {
            ivLable.setImageResource(R.drawable.ic_seek_back);
        }
        tvValue.setText(Strings.millisToString(mCurrentPosition));
    }

    private void endGesture() {
        mLayoutVoiceLight.setVisibility(View.GONE);
        // Only a progress gesture commits a seek, and only at release, using the last previewed
        // position.
        if ((mCurrentGesture == GESTURE_MODIFY_PROGRESS) && (mOnMyGestureListener != null)) {
            mOnMyGestureListener.seekTo(mCurrentPosition);
        }
        mVolume = -1;
        mBrightness = -1f;
        mIsFirstScroll = true;
        mCurrentPosition = -1;
        mCurrentGesture = -1;
        if (mOnMyGestureListener != null) {
            mOnMyGestureListener.up();
        }
    }

    public interface OnMyGestureListener {
        void onSingleTapUp();

        void seekTo(long currentPosition);

        void volume(int volume);

        void down();

        void up();
    }
}
