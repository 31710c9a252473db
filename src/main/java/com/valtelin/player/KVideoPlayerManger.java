package com.valtelin.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one play state that several control bars (portrait and landscape) share. A bar drives it
 * through KMediaControl and listens to it as an OnPlayListener, so an action taken on one bar is
 * shown on all of them. It holds the state only: no player is attached to it in this code.
 */
public class KVideoPlayerManger implements KMediaControl {

    private static KVideoPlayerManger sInstance;

    private final List<OnPlayListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mPlaying = false;
    private long mPosition = 0;
    private long mDuration = 0;
    private long mBuffered = 0;

    private KVideoPlayerManger() {
    }

    public static synchronized KVideoPlayerManger getInstance() {
        if (sInstance == null) {
            sInstance = new KVideoPlayerManger();
        }
        return sInstance;
    }

    public void addPlayerListener(OnPlayListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removePlayerListener(OnPlayListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void start() {
        setPlaying(true);
    }

    @Override
    public void pause() {
        setPlaying(false);
    }

    @Override
    public void seekTo(long position) {
        mPosition = Math.max(0, position);
        for (OnPlayListener l : mListeners) {
            l.update(mPosition, mDuration, mBuffered);
        }
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public long getCurrentPosition() {
        return mPosition;
    }

    @Override
    public long getBufferPercentage() {
        return mBuffered;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void replay() {
        for (OnPlayListener l : mListeners) {
            l.hideProgress();
        }
        seekTo(0);
        setPlaying(true);
    }

    @Override
    public void errorRecovery() {
        for (OnPlayListener l : mListeners) {
            l.showProgress();
        }
    }

    @Override
    public void mobileContinue() {
        for (OnPlayListener l : mListeners) {
            l.mobileNotify(false);
        }
        setPlaying(true);
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        for (OnPlayListener l : mListeners) {
            l.changePlaying();
        }
    }
}
