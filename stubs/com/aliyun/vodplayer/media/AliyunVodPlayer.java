/*
 * Stand-in for the Aliyun VOD player SDK's AliyunVodPlayer (com.aliyun.vodplayer.media), which no
 * registry serves. It is a renderer stand-in: it decodes and draws nothing. It moves through the
 * player states and calls the listeners on the main looper the way the app waits for them:
 * prepared, auto-play and first frame, a position that advances with the clock times the speed,
 * seek complete, completion at the end, stopped, replay and quality change.
 * The media it plays:
 * - AliyunVidSts: the media StandInVodMedia gives for the vid (fixed qualities, sizes and a
 *   duration derived from the vid). A missing vid or credential fails with ERROR_STS_INVALID.
 * - AliyunLocalSource with a file path: an existing file plays for the duration StandInVodMedia
 *   gives for its length and name, a missing one fails with ERROR_SOURCE_MISSING.
 *   A URL (title and end clips) plays for URL_CLIP_MILLIS, since nothing is fetched.
 * The error codes are the stand-in's own; 4002 is one the app reads as an authorization failure.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Collections;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    public static final int ERROR_STS_INVALID = 4002;
    public static final int ERROR_SOURCE_MISSING = 4400;
    public static final int ERROR_QUALITY_MISSING = 4401;
    public static final long URL_CLIP_MILLIS = 5000;
    /** How far ahead of the position an online source counts as buffered. */
    private static final long BUFFER_AHEAD_MILLIS = 30000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnPreparedListener mOnPreparedListener;
    private OnFirstFrameStartListener mOnFirstFrameStartListener;
    private OnAutoPlayListener mOnAutoPlayListener;
    private OnRePlayListener mOnRePlayListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnStoppedListener mOnStoppedListener;
    private OnChangeQualityListener mOnChangeQualityListener;

    private PlayerState mState = PlayerState.Idle;
    private Object mSource;
    private AliyunMediaInfo mMediaInfo;
    private String mQuality = "";
    private boolean mAutoPlay;
    private boolean mFirstFrameShown;
    private int mVolume = 100;
    private float mSpeed = 1f;

    /** Position at mClockBase; while Started the position runs on from there. */
    private long mPosition;
    private long mClockBase;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = getDuration();
            mState = PlayerState.Completed;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void setReferer(String referer) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        mOnFirstFrameStartListener = l;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener l) {
        mOnAutoPlayListener = l;
    }

    public void setOnRePlayListener(OnRePlayListener l) {
        mOnRePlayListener = l;
    }

    /** Kept for the caller; the stand-in has no info events to report. */
    public void setOnInfoListener(OnInfoListener l) {
    }

    /** Kept for the caller; the stand-in never waits for data, so it reports no loading. */
    public void setOnLoadingListener(OnLoadingListener l) {
    }

    /** Kept for the caller; buffering is read through getBufferingPosition. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnStoppedListner(OnStoppedListener l) {
        mOnStoppedListener = l;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
        mOnChangeQualityListener = l;
    }

    /** Read when the prepare completes, so it may be set just after prepareAsync. */
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void prepareAsync(AliyunVidSts source) {
        prepare(source);
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source);
    }

    private void prepare(final Object source) {
        if (mState == PlayerState.Released) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mState = PlayerState.Idle;
        mSource = source;
        mMediaInfo = null;
        mPosition = 0;
        mFirstFrameShown = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSource != source) {
                    return;
                }
                String error = load(source);
                if (error != null) {
                    fail(source instanceof AliyunVidSts ? ERROR_STS_INVALID : ERROR_SOURCE_MISSING, error);
                    return;
                }
                mState = PlayerState.Prepared;
                mPosition = Math.min(mPosition, getDuration());
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
                // The prepared listener may have stopped, re-prepared or started the player.
                if (mSource == source && mState == PlayerState.Prepared && mAutoPlay) {
                    advance();
                    if (mOnAutoPlayListener != null) {
                        mOnAutoPlayListener.onAutoPlayStarted();
                    }
                    showFirstFrame();
                }
            }
        });
    }

    /** Sets the media info and quality for source; returns why it cannot be played, or null. */
    private String load(Object source) {
        if (source instanceof AliyunVidSts) {
            AliyunVidSts sts = (AliyunVidSts) source;
            if (TextUtils.isEmpty(sts.getVid()) || TextUtils.isEmpty(sts.getAcId())
                    || TextUtils.isEmpty(sts.getAkSceret()) || TextUtils.isEmpty(sts.getSecurityToken())) {
                return "vid or STS credentials missing";
            }
            mMediaInfo = StandInVodMedia.mediaInfo(sts.getVid());
            String quality = sts.getQuality();
            mQuality = StandInVodMedia.QUALITIES.contains(quality) ? quality : StandInVodMedia.QUALITIES.get(0);
            return null;
        }
        String path = source == null ? null : ((AliyunLocalSource) source).getSource();
        if (TextUtils.isEmpty(path)) {
            return "no source";
        }
        long duration;
        if (path.contains("://") && !path.startsWith("file://")) {
            duration = URL_CLIP_MILLIS;
        } else {
            File file = new File(path.startsWith("file://") ? path.substring(7) : path);
            if (!file.isFile()) {
                return "file not found: " + path;
            }
            duration = StandInVodMedia.localDurationMillis(file);
        }
        mMediaInfo = new AliyunMediaInfo((int) duration, Collections.<String, Long>emptyMap());
        mQuality = "";
        return null;
    }

    private void fail(int code, String message) {
        mState = PlayerState.Error;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(code, 0, message);
        }
    }

    private void showFirstFrame() {
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            if (mOnFirstFrameStartListener != null) {
                mOnFirstFrameStartListener.onFirstFrameStart();
            }
        }
    }

    /** Starts the clock from the current position and schedules the completion. */
    private void advance() {
        if (mPosition >= getDuration()) {
            mPosition = 0;
        }
        mState = PlayerState.Started;
        mClockBase = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        mHandler.postDelayed(mCompletion, (long) ((getDuration() - mPosition) / mSpeed));
    }

    /** Freezes the clock at the current position. */
    private void hold(PlayerState state) {
        mPosition = getCurrentPosition();
        mHandler.removeCallbacks(mCompletion);
        mState = state;
    }

    public void start() {
        if (mState == PlayerState.Prepared || mState == PlayerState.Paused || mState == PlayerState.Completed) {
            advance();
            showFirstFrame();
        }
    }

    public void pause() {
        if (mState == PlayerState.Started) {
            hold(PlayerState.Paused);
        }
    }

    public void stop() {
        if (mState == PlayerState.Prepared || mState == PlayerState.Started
                || mState == PlayerState.Paused || mState == PlayerState.Completed) {
            hold(PlayerState.Stopped);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnStoppedListener != null) {
                        mOnStoppedListener.onStopped();
                    }
                }
            });
        }
    }

    public void reset() {
        if (mState == PlayerState.Released) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mState = PlayerState.Idle;
        mSource = null;
        mMediaInfo = null;
        mPosition = 0;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = PlayerState.Released;
        mSource = null;
        mMediaInfo = null;
    }

    /** Plays the prepared source again from the start. */
    public void replay() {
        if (mMediaInfo == null || mState == PlayerState.Released) {
            return;
        }
        mPosition = 0;
        advance();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnRePlayListener != null) {
                    mOnRePlayListener.onReplaySuccess();
                }
            }
        });
    }

    /** Before the prepare completes the position is kept and applied then, without a callback. */
    public void seekTo(int position) {
        boolean running = mState == PlayerState.Started;
        long target = Math.max(0, position);
        if (mMediaInfo != null) {
            target = Math.min(target, getDuration());
        }
        if (running) {
            hold(PlayerState.Started);
        }
        mPosition = target;
        if (running) {
            advance();
        }
        if (mMediaInfo != null && mState != PlayerState.Released) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete();
                    }
                }
            });
        }
    }

    /** Switches an online source to another of its qualities, keeping the position. */
    public void changeQuality(final String quality) {
        final boolean known = mSource instanceof AliyunVidSts && mMediaInfo != null
                && mMediaInfo.getQualities().contains(quality);
        if (known) {
            mQuality = quality;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnChangeQualityListener == null) {
                    return;
                }
                if (known) {
                    mOnChangeQualityListener.onChangeQualitySuccess(quality);
                } else {
                    mOnChangeQualityListener.onChangeQualityFail(ERROR_QUALITY_MISSING, "no quality " + quality);
                }
            }
        });
    }

    public String getCurrentQuality() {
        return mQuality;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    /** Milliseconds; 0 until a source is prepared. */
    public long getDuration() {
        return mMediaInfo == null ? 0 : mMediaInfo.getDuration();
    }

    public long getCurrentPosition() {
        if (mState != PlayerState.Started) {
            return mPosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - mClockBase) * mSpeed);
        return Math.min(getDuration(), mPosition + played);
    }

    /** A local source is buffered whole; an online one BUFFER_AHEAD_MILLIS past the position. */
    public long getBufferingPosition() {
        if (mSource instanceof AliyunLocalSource) {
            return getDuration();
        }
        return Math.min(getDuration(), getCurrentPosition() + BUFFER_AHEAD_MILLIS);
    }

    public boolean isPlaying() {
        return mState == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
    }

    public int getVolume() {
        return mVolume;
    }

    /** Changes how fast the position advances, from the current position on. */
    public void setPlaySpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        boolean running = mState == PlayerState.Started;
        if (running) {
            hold(PlayerState.Started);
        }
        mSpeed = speed;
        if (running) {
            advance();
        }
    }
}
