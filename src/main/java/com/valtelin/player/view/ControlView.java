/*
 * Bottom-anchored playback control bar with play/pause, elapsed and total time, a seek bar,
 * full-screen, speed and quality controls, which turns taps on them into OnControlListener
 * callbacks. The host pushes state in: setMediaInfo sets the seek range and quality label,
 * updateCurrentPosition and updateBufferingPosition move the bar, setPlayingState sets the icon,
 * and setPlayTarget and showLocalSource decide which rows are visible. The isSeek flag is shared
 * by the seek bar listener and updateCurrentPosition so that player updates do not fight a drag.
 * The isPlayLocalSource flag links showLocalSource, setPlayTarget and setMediaInfo so that a local
 * file keeps its own quality label.
 */
package com.valtelin.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.valtelin.player.PlayTarget;
import com.valtelin.player.R;
import com.valtelin.player.ViewAction;
import com.valtelin.player.utils.Strings;
import com.valtelin.player.utils.VideoUtils;
import com.valtelin.player.view.setting.ListSettingPopupWindow;
import com.valtelin.player.view.setting.SettingAdapter;

import java.util.Collections;
import java.util.List;

public class ControlView extends FrameLayout implements ViewAction {

    private PlayTarget mPlayTarget;
    private OnControlListener mOnControlListener;

    private ImageView btnPlayState;

    /**
     * Starts true, so the icon shows the playing drawable until setPlayingState or a tap changes
     * it.
     */
    private boolean isPlaying = true;
    /**
     * True while the user drags the seek bar; updateCurrentPosition skips its updates during that
     * time so the thumb stays under the finger.
     */
    private boolean isSeek = false;
    /**
     * Set by showLocalSource and cleared only by reset; while true, setPlayTarget does not bring
     * back the quality row and setMediaInfo leaves the quality label alone.
     */
    private boolean isPlayLocalSource = false;

    private TextView tvDisplayTime;

    private AppCompatSeekBar seekBar;

    private AliyunMediaInfo mMediaInfo;

    private ImageView btnFullScreen;

    private TextView tvQuality;
    private TextView tvSpeed;
    private View layoutSpeed;
    private View layoutQuatity;
    private View layoutSeek;
    private View layoutLocalLabel;

    /**
     * Both popups are created lazily on first use and are dismissed whenever the bar is shown,
     * hidden or given new media.
     */
    private ListSettingPopupWindow mQualityPopupWindow;
    private ListSettingPopupWindow mSpeedPopupWindow;

    public ControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Wraps its content and sits at the bottom of a parent FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        ));

        LayoutInflater.from(getContext()).inflate(R.layout.layout_control_view, this, true);

        btnPlayState = (ImageView) findViewById(R.id.video_display_pause);
        tvDisplayTime = (TextView) findViewById(R.id.video_display_time);
        seekBar = (AppCompatSeekBar) findViewById(R.id.video_seek);
        btnFullScreen = (ImageView) findViewById(R.id.video_display_full_screen);
        tvQuality = (TextView) findViewById(R.id.video_setting_quality);
        tvSpeed = (TextView) findViewById(R.id.video_setting_speed);
        layoutQuatity = findViewById(R.id.layout_quality);
        layoutSpeed = findViewById(R.id.layout_speed);
        layoutSeek = findViewById(R.id.layout_seek);
        layoutLocalLabel = findViewById(R.id.video_local_label);

        layoutSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed(tvSpeed);
            }
        });

        layoutQuatity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuality(tvQuality);
            }
        });

        btnFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnControlListener != null) {
                    mOnControlListener.fullScreen();
                }
            }
        });

        btnPlayState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the local state first, so the listener is told the new state, e.g. playing
                // becomes false and pause() is called, and then the icon is redrawn to match.
                if (isPlaying) {
                    isPlaying = false;
                } else {
                    isPlaying = true;
                }
                if (mOnControlListener != null) {
                    if (isPlaying) {
                        mOnControlListener.play();
                    } else {
                        mOnControlListener.pause();
                    }
                }
                updatePlayOrPause();
            }
        });

        updatePlayOrPause();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Also fires for programmatic setProgress calls, so the time label follows both
                // dragging and playback.
                updateTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeek = true;
                if (mOnControlListener != null) {
                    mOnControlListener.starSeek();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeek = false;
                if (mOnControlListener != null) {
                    // Progress is in the seek bar's units, which setMediaInfo sets to the media
                    // duration, so the value is a position on the same scale as
                    // updateCurrentPosition.
                    mOnControlListener.endSeek(seekBar.getProgress());
                }

            }
        });

    }

    public void setOnControlListener(OnControlListener l) {
        mOnControlListener = l;
    }

    @Override
    public void reset() {
        isPlayLocalSource = false;
        layoutLocalLabel.setVisibility(GONE);
        layoutQuatity.setVisibility(VISIBLE);
        setPlayingState(PlayState.NOT_PLAYING);
        updateCurrentPosition(0);
        updateBufferingPosition(0);
    }

    /**
     * Non-CONTENT targets hide speed, quality, time and seek; CONTENT shows them again, except
     * that the quality row stays as showLocalSource left it for a local source.
     */
    public void setPlayTarget(PlayTarget target) {
        mPlayTarget = target;
        if (mPlayTarget == PlayTarget.CONTENT) {
            layoutSpeed.setVisibility(VISIBLE);
            if (!isPlayLocalSource) {
                layoutQuatity.setVisibility(VISIBLE);
            }
            tvDisplayTime.setVisibility(VISIBLE);
            layoutSeek.setVisibility(VISIBLE);
        } else {
            layoutQuatity.setVisibility(GONE);
            layoutSpeed.setVisibility(GONE);
            tvDisplayTime.setVisibility(GONE);
            layoutSeek.setVisibility(GONE);
        }
    }

    /**
     * Disables only the play, full-screen and seek controls; the speed and quality rows keep their
     * click handlers.
     */
    public void lock() {
        btnPlayState.setEnabled(false);
        btnFullScreen.setEnabled(false);
        seekBar.setEnabled(false);
    }

    public void unLock() {
        btnPlayState.setEnabled(true);
        btnFullScreen.setEnabled(true);
        seekBar.setEnabled(true);
    }

    /**
     * A null info is ignored and the previous media stays. Otherwise the label is reset to 0 and
     * the seek range is set to the duration; for a local source the method stops there, so the
     * quality set by showLocalSource is kept. An empty quality hides the label. Open popups are
     * closed so they do not show options from the earlier media.
     */
    public void setMediaInfo(AliyunMediaInfo mInfo, String qulity) {
        if (mInfo == null) {
            return;
        }
        mMediaInfo = mInfo;

        updateTime(0);
        seekBar.setMax(mMediaInfo.getDuration());

        if (isPlayLocalSource) {
            return;
        }

        if (TextUtils.isEmpty(qulity)) {
            tvQuality.setVisibility(GONE);
        } else {
            tvQuality.setVisibility(VISIBLE);
            tvQuality.setText(VideoUtils.getQulity(qulity));
        }

        if (mSpeedPopupWindow != null) {
            mSpeedPopupWindow.dismiss();
        }
        if (mQualityPopupWindow != null) {
            mQualityPopupWindow.dismiss();
        }

    }

    public void setPlayingState(PlayState state) {
        if (state == PlayState.PLAYING) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        updatePlayOrPause();
    }

    /**
     * Positions are cast to int because the seek bar works in int; the label and thumb only move
     * when no drag is in progress.
     */
    public void updateCurrentPosition(long currentPosition) {
        if (!isSeek) {
            updateTime(currentPosition);
            seekBar.setProgress((int) currentPosition);
        }
    }

    public void updateBufferingPosition(long bufferingPosition) {
        seekBar.setSecondaryProgress((int) bufferingPosition);
    }

    private void updatePlayOrPause() {
        if (isPlaying) {
            btnPlayState.setImageResource(R.drawable.play_playing);
        } else {
            btnPlayState.setImageResource(R.drawable.play_pause);
        }
    }

    /**
     * Without media info the total shows as zero. Both values go through Strings.millisToString
     * into the video_display_time format string.
     */
    private void updateTime(long currentPosition) {
        long duration = 0;
        if (mMediaInfo != null) {
            duration = mMediaInfo.getDuration();
        }
        tvDisplayTime.setText(getResources().getString(
                R.string.video_display_time,
                Strings.millisToString(currentPosition),
                Strings.millisToString(duration)
        ));
    }

    /**
     * The popup and its adapter are built once from R.array.speed; after that, each call only
     * shows it under the anchor.
     */
    private void setSpeed(View anchorView) {
        if (mSpeedPopupWindow == null) {
            mSpeedPopupWindow = new ListSettingPopupWindow(getContext());
            final SettingAdapter adapter = new SettingAdapter();
            final String[] speeds = getResources().getStringArray(R.array.speed);
            adapter.add(speeds);
            mSpeedPopupWindow.setAdapter(adapter);
            mSpeedPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (mOnControlListener != null) {
                        // List positions 0 to 3 map to 0.75, 1, 1.5 and 2 times, so the order of
                        // R.array.speed must match this switch; the label shows the array text at
                        // the same position.
                        switch (i) {
                            case 0:
                                mOnControlListener.speed(0.75f);
                                break;
                            case 1:
                                mOnControlListener.speed(1f);
                                break;
                            case 2:
                                mOnControlListener.speed(1.5f);
                                break;
                            case 3:
                                mOnControlListener.speed(2f);
                                break;
                        }
                    }
                    tvSpeed.setText(speeds[i]);
                    mSpeedPopupWindow.dismiss();
                }
            });
        }
        mSpeedPopupWindow.show(anchorView);
    }

    private void setQuality(View anchorView) {
        // With no qualities, or only one, there is nothing to choose, so no popup opens.
        if (mMediaInfo == null || mMediaInfo.getQualities() == null ||
                mMediaInfo.getQualities().isEmpty() ||
                mMediaInfo.getQualities().size() == 1) {
            return;
        }
        if (mQualityPopupWindow == null) {
            mQualityPopupWindow = new ListSettingPopupWindow(getContext());
        }
        // The popup is reused, but a new adapter is built on every open because the qualities come
        // from the current media info.
        final SettingAdapter adapter = new SettingAdapter();
        adapter.setQuality(true);
        List<String> quality = VideoUtils.sortQuality(mMediaInfo.getQualities());
        // The list from VideoUtils.sortQuality is shown in reverse order.
        Collections.reverse(quality);
        adapter.setData(quality);
        mQualityPopupWindow.setAdapter(adapter);
        mQualityPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mOnControlListener != null) {
                    // The listener receives the raw quality string; only the label text goes
                    // through VideoUtils.getQulity.
                    mOnControlListener.setQuality(adapter.getItem(i));
                }
                tvQuality.setText(VideoUtils.getQulity(adapter.getItem(i)));
                mQualityPopupWindow.dismiss();
            }
        });
        mQualityPopupWindow.show(anchorView);
    }

    /**
     * Marks playback as local and shows the local label. An empty quality hides the whole quality
     * row; otherwise the row and label are shown with the converted quality.
     */
    public void showLocalSource(String qulity) {
        isPlayLocalSource = true;
        layoutLocalLabel.setVisibility(VISIBLE);

        if (TextUtils.isEmpty(qulity)) {
            layoutQuatity.setVisibility(GONE);
        } else {
            layoutQuatity.setVisibility(VISIBLE);
            tvQuality.setVisibility(VISIBLE);
            String q = VideoUtils.getQulity(qulity);
            tvQuality.setText(q);

        }
    }

    /**
     * Only hides the label; isPlayLocalSource stays set until reset.
     */
    public void hideLocalSource() {
        layoutLocalLabel.setVisibility(GONE);

    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if (mSpeedPopupWindow != null) {
            mSpeedPopupWindow.dismiss();
        }
        if (mQualityPopupWindow != null) {
            mQualityPopupWindow.dismiss();
        }
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE, so the bar keeps its layout space while hidden.
        setVisibility(INVISIBLE);
        if (mSpeedPopupWindow != null) {
            mSpeedPopupWindow.dismiss();
        }
        if (mQualityPopupWindow != null) {
            mQualityPopupWindow.dismiss();
        }
    }

    public enum PlayState {
        PLAYING,
        NOT_PLAYING
    }

    public interface OnControlListener {
        void fullScreen();

        void play();

        void pause();

        void starSeek();

        /**
         * Receives the seek bar progress at release, on the media duration scale.
         */
        void endSeek(long progress);

        void setQuality(String qulity);

        void speed(float speed);
    }

}
