/*
 * Defines the playback state codes and keeps the current one, telling one optional listener about
 * every change. Subclasses report progress by calling setCurrentState, and the is* queries compare
 * against that stored code. The abstract methods are the control surface a concrete player
 * implements around a KSYTextureView.
 */
package com.valtelin.player.video;

import com.ksyun.media.player.KSYTextureView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器抽象类
 */
public abstract class KVideoPlayer {

    /**
     * 视频基本播放状态
     */
    public static final int PLAY_STATE_IDLE = 1;
    public static final int PLAY_STATE_PREPARING = 2;
    public static final int PLAY_STATE_PREPARED = 3;
    public static final int PLAY_STATE_BUFFERING_START = 4;
    public static final int PLAY_STATE_BUFFERING_END = 5;
    /**
     * Codes run from 1 to 9 and are all distinct, so each is* check matches exactly one state.
     */
    public static final int PLAY_STATE_PLAY = 6;
    public static final int PLAY_STATE_PAUSED = 7;
    public static final int PLAY_STATE_ERROR = 8;
    public static final int PLAY_STATE_COMPLETED = 9;

    /**
     * 播放状态
     */
    protected int mCurrentState = PLAY_STATE_IDLE;

    protected int mNetworkState = -1;

    /**
     * Only one listener is held; setting another replaces it, and null stops notifications.
     */
    private OnVideoStateChangeListener mVideoStateChangeListener;

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener videoStateChangeListener) {
        this.mVideoStateChangeListener = videoStateChangeListener;
    }

    /**
     * 设置播放状态
     *
     * @param currentState 当前播放状态
     */
    public void setCurrentState(int currentState) {
        // Notifies on every call even when the code is the same, so listeners can receive repeats.
        this.mCurrentState = currentState;
        if (mVideoStateChangeListener != null) {
            mVideoStateChangeListener.playStateChange(mCurrentState);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIdle() {
        return mCurrentState == PLAY_STATE_IDLE;
    }

    public boolean isPreparing() {
        return mCurrentState == PLAY_STATE_PREPARING;
    }

    public boolean isPrepared() {
        return mCurrentState == PLAY_STATE_PREPARED;
    }

    public boolean isBufferingStar() {
        return mCurrentState == PLAY_STATE_BUFFERING_START;
    }

    public boolean isBufferingEnd() {
        return mCurrentState == PLAY_STATE_BUFFERING_END;
    }

    public boolean isPlaying() {
        // Both buffering codes count as playing, so a stall during playback still reports true;
        // PREPARED and PAUSED do not.
        return mCurrentState == PLAY_STATE_PLAY || mCurrentState == PLAY_STATE_BUFFERING_END || mCurrentState == PLAY_STATE_BUFFERING_START;
    }

    public boolean isPaused() {
        return mCurrentState == PLAY_STATE_PAUSED;
    }

    public boolean isError() {
        return mCurrentState == PLAY_STATE_ERROR;
    }

    public boolean isCompleted() {
        return mCurrentState == PLAY_STATE_COMPLETED;
    }

    public abstract void setUp(String url, VideoPlayParams videoPlayParams);

    public abstract void play();

    public abstract void play(long position);

    public abstract void reload(long position);

    abstract public void start();

    abstract public void pause();

    abstract public void stop();

    abstract public long getCurrentPosition();

    abstract public long getDuring();

    abstract public KSYTextureView getKsyTextureView();

    abstract public void seekTo(long position);

    public abstract void release();

    public abstract String getErrorMsg();

    /**
     * Has no members and is kept only in source, so it is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public interface OnVideoStateChangeListener {
        /**
         * Receives one of the PLAY_STATE_ codes above.
         */
        void playStateChange(int state);
    }
}
