/*
 * Wraps a single KSYTextureView in a process-wide singleton. init creates the view, and play loads
 * a URL and wires player callbacks that set currentState. A Handler message then reposts itself
 * every second and calls updateState, which pushes progress and the current state to every
 * registered OnVideoPlayListener. The last known position and duration are cached in fields, so
 * listeners still get values when the view reports 0. replay and resetPlay reload the saved mUrl.
 * destroy ends the tick and releases the view, and init must run again before play.
 */
package com.valtelin.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.valtelin.player.video.VideoPlayParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TXVideoPlayer {

    /**
     * These values are what currentState holds and what updateState switches on; PLAY_STATE_BEGIN
     * is also reused as the Handler message id for the periodic tick.
     */
    public static final int PLAY_STATE_BEGIN = 1;
    public static final int PLAY_STATE_PROGRESS = 2;
    /**
     * Milliseconds between two ticks of mHandler, passed to sendEmptyMessageDelayed.
     */
    private static final long UPDATE_TIME = 1000;
    public static final int PLAY_STATE_LOADING = 3;
    public static final int PLAY_STATE_END = 4;
    public static final int PLAY_STATE_ERROR = 5;

    private Context mContext;
    /**
     * Created lazily by getInstance; the private constructor keeps this the only instance.
     */
    private static TXVideoPlayer instance;
    private KSYTextureView mVideoView;
    /**
     * 当前的播放状态
     */
    private int currentState = -1;
    /**
     * 是否播放中
     */
    private boolean isPlaying = false;
    /**
     * 是否是拖动seekBar中
     */
    private boolean isSeek = false;
    /**
     * 当前的播放进度
     */
    private long currentPlayPosition = 0;
    /**
     * 播放的总时间
     */
    private long totalDuring = 0;


    /**
     * Notified in insertion order; the list allows duplicates, so a listener added twice gets
     * every callback twice, and remove drops one occurrence.
     */
    private List<OnVideoPlayListener> mListeners = new ArrayList<>(3);
    private String mUrl;
    private String mErrorMsg;

    /**
     * Used by the next setDataSource in play, replay or resetPlay; when null the URL is set
     * without params.
     */
    public void setVideoPlayParams(VideoPlayParams videoPlayParams) {
        mVideoPlayParams = videoPlayParams;
    }

    private VideoPlayParams mVideoPlayParams;

    public static TXVideoPlayer getInstance() {
        if (instance == null) {
            instance = new TXVideoPlayer();
        }
        return instance;
    }

    private TXVideoPlayer() {

    }

    /**
     * The context is stored before the null check, and a second call keeps the existing view
     * rather than creating a new one.
     */
    public void init(Context context) {
        this.mContext = context;

        if (mContext == null) {
            throw new NullPointerException("你首先需要初始化");
        }

        if (mVideoView == null) {
            mVideoView = new KSYTextureView(context);
        }
    }

    /**
     * Calls updateState at once so the new listener gets progress and state without waiting for a
     * tick; every other listener is notified again too.
     */
    public void addVideoPlayListener(OnVideoPlayListener listener) {
        mListeners.add(listener);
        updateState();
    }

    /**
     * For each listener, a 0 from the view is treated as unknown and replaced by the cached value,
     * while a nonzero reading refreshes the cache. For example, if an error came at 42000 ms and
     * the view now reports 0, the listener still gets 42000. When currentState is -1 or
     * PLAY_STATE_PROGRESS no case matches, so only updateProgress runs. With no view, progress is
     * skipped but the state callback still fires.
     */
    private void updateState() {
        Log.e("lmk", "目前的播放状态：" + currentState);
        for (OnVideoPlayListener onVideoPlayListener : mListeners) {
            if (mVideoView != null) {
                long duration = mVideoView.getDuration();
                if (duration == 0) {
                    duration = totalDuring;
                } else {
                    totalDuring = duration;
                }

                long currentPosition = mVideoView.getCurrentPosition();
                if (currentPosition == 0) {
                    currentPosition = currentPlayPosition;
                } else {
                    currentPlayPosition = currentPosition;
                }
                onVideoPlayListener.updateProgress(currentPosition, duration);
            }

            switch (currentState) {
                case PLAY_STATE_BEGIN:
                    onVideoPlayListener.playBegin();
                    break;

                case PLAY_STATE_LOADING:
                    onVideoPlayListener.playLoading();
                    break;

                case PLAY_STATE_END:
                    onVideoPlayListener.playEnd();
                    break;

                case PLAY_STATE_ERROR:
                    onVideoPlayListener.playError(mErrorMsg);
                    break;
            }
        }
    }

    /**
     * Each message runs updateState and posts the next one UPDATE_TIME later, so the chain
     * continues until destroy removes the pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateState();
            mHandler.sendEmptyMessageDelayed(PLAY_STATE_BEGIN, UPDATE_TIME);
        }
    };

    public void removeVideoPlayListener(OnVideoPlayListener listener) {
        mListeners.remove(listener);
    }

    public KSYTextureView getVideoView() {
        return mVideoView;
    }

    /**
     * Only netstate 999 is handled: it switches to the error state with a prompt text, notifies
     * listeners and pauses. Other values are ignored.
     */
    private NetStateUtil.NetChangeListener netChangeListener = new NetStateUtil.NetChangeListener() {
        @Override
        public void onNetStateChange(int netstate) {
            if (netstate == 999) {
                currentState = PLAY_STATE_ERROR;
                mErrorMsg = "现在处于移动网络，继续播放吗?";
                updateState();
                if (mVideoView != null) {
                    pause();
                }
            }
        }
    };

    /**
     * mUrl is kept for replay and resetPlay; init must have created the view first. An IOException
     * only sets the error state, and the callbacks, tick and network listener are still set up.
     */
    public void play(String url) {
        mUrl = url;
        if (mVideoView == null) {
            throw new NullPointerException("你首选需要初始化xxx");
        }

        try {
            // Set before setDataSource, so on success the updateState below reports loading.
            currentState = PLAY_STATE_LOADING;
            if (mVideoPlayParams != null) {
                mVideoView.setDataSource(url, mVideoPlayParams.getParams());
            } else {
                mVideoView.setDataSource(url);
            }
            //开始异步缓存
            mVideoView.prepareAsync();
        } catch (IOException e) {
            mErrorMsg = "该视频可能已经删除";
            currentState = PLAY_STATE_ERROR;
        }
        updateState();
        // Starts playback, then seeks to the cached position, so a reload resumes where the cache
        // last stood. replay and destroy zero the cache, which makes that seek go to the start.
        // State stays loading until onInfo changes it.
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                Log.e("video", "视频准备中");
                start();
                mVideoView.seekTo(currentPlayPosition);
                currentState = PLAY_STATE_LOADING;
                updateState();
            }
        });
        mVideoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            }
        });
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.e("video", "播放完成");
                currentState = PLAY_STATE_END;
                updateState();
                stop();
            }
        });

        // Info codes 3 and 702 map to begin, 701 maps to loading, and other codes leave the state
        // as it is. No updateState happens here, so listeners see the change on the next tick.
        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e("video", "播放信息：" + i + ":" + i1);
                if (i == 3) {
                    currentState = PLAY_STATE_BEGIN;
                } else if (i == 701) {
                    currentState = PLAY_STATE_LOADING;
                } else if (i == 702) {
                    currentState = PLAY_STATE_BEGIN;
                }
                return true;
            }
        });
        mVideoView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                Log.e("video", "seek完成");
            }
        });
        // Caches any nonzero position and duration before the view is reset. A later resetPlay
        // then resumes there through onPrepared's seek. Listeners learn of the error on the next
        // tick.
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e("video", "error:" + i + ":" + i1);
                currentState = PLAY_STATE_ERROR;
                mErrorMsg = "播放出现了点问题";
                if (mVideoView.getCurrentPosition() != 0) {
                    currentPlayPosition = mVideoView.getCurrentPosition();
                }
                if (mVideoView.getDuration() != 0) {
                    totalDuring = mVideoView.getDuration();
                }
                return true;
            }
        });
        mVideoView.setBufferTimeMax(2.0f);
        // Starts the one-second progress tick.
        mHandler.sendEmptyMessageDelayed(PLAY_STATE_BEGIN, UPDATE_TIME);

        //注册网络状态改变监听器
        NetStateUtil.registerNetState(mContext, netChangeListener);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mVideoView != null) {
            mVideoView.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Cached value, refreshed only by updateState and onError, so it can lag the view by up to one
     * tick.
     */
    public long getDuring() {
        return totalDuring;
    }

    /**
     * 返回当前的播放进度
     */
    public long getCurrentPosition() {
        return currentPlayPosition;
    }

    /**
     * 是否是播放中
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 开始播放
     */
    public void start() {
        if (mVideoView != null) {
            mVideoView.start();
            isPlaying = true;
        }
    }

    /**
     * The cached position is zeroed before reloading so onPrepared's seek goes to 0. isPlaying is
     * true even though prepareAsync has not finished.
     */
    public void replay() {
        if (mVideoView != null) {
            isPlaying = true;
            mVideoView.reset();
            currentPlayPosition = 0;
            try {
                if (mVideoPlayParams != null) {
                    mVideoView.setDataSource(mUrl, mVideoPlayParams.getParams());
                } else {
                    mVideoView.setDataSource(mUrl);
                }
            } catch (IOException e) {
                mErrorMsg = "该视频可能已经删除";
                currentState = PLAY_STATE_ERROR;
                updateState();
                return;
            }
            mVideoView.prepareAsync();
            // 回到起点
            mVideoView.seekTo(0);
            currentState = PLAY_STATE_LOADING;
            updateState();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mVideoView != null) {
            isPlaying = false;
            mVideoView.stop();
        }
    }

    /**
     * 重新播放
     */
    public void resetPlay() {
        // Unlike replay, this keeps currentPlayPosition, so onPrepared resumes at the last cached
        // or errored position. It requires a view from init, as mVideoView is used without a
        // check.
        currentState = PLAY_STATE_LOADING;
        updateState();
        mVideoView.reset();
        try {
            if (mVideoPlayParams != null) {
                mVideoView.setDataSource(mUrl, mVideoPlayParams.getParams());
            } else {
                mVideoView.setDataSource(mUrl);
            }
        } catch (IOException e) {
            mErrorMsg = "该视频可能已经删除";
            currentState = PLAY_STATE_ERROR;
            updateState();
            return;
        }
        mVideoView.prepareAsync();
        // Set only after prepareAsync was reached; the IOException path returns with isPlaying
        // unchanged.
        isPlaying = true;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mVideoView != null) {
            isPlaying = false;
            mVideoView.pause();
        }
    }

    /**
     * 播放/暂停
     */
    public void playOrStop() {
        // Toggles on the isPlaying flag kept by this class, not on the view's own state.
        if (mVideoView != null) {
            if (isPlaying) {
                isPlaying = false;
                mVideoView.pause();
            } else {
                isPlaying = true;
                mVideoView.start();
            }
        }
    }

    /**
     * Only records that a drag is in progress; nothing else reads isSeek here.
     */
    public void startSeek() {
        if (mVideoView != null) {
            isSeek = true;
        }
    }

    public void stopSeek(int position) {
        if (mVideoView != null) {
            // Stored before seeking so that a reload through onPrepared would also seek to this
            // target.
            currentPlayPosition = position;
            mVideoView.seekTo(currentPlayPosition);
            isSeek = false;
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Clears the caches and cancels the pending tick so the loop stops. The view is stopped
        // before release and then nulled, so play throws until init runs again. Listeners, mUrl
        // and currentState are kept.
        isPlaying = false;
        totalDuring = 0;
        currentPlayPosition = 0;
        mHandler.removeMessages(PLAY_STATE_BEGIN);
        if (mVideoView != null) {
            stop();
            mVideoView.release();
            mVideoView = null;
        }
    }

    /**
     * Called from updateState: updateProgress first on each tick while a view exists, then at most
     * one state callback matching currentState.
     */
    public interface OnVideoPlayListener {
        /**
         * 开始播放
         */
        void playBegin();

        /**
         * 正在缓冲
         */
        void playLoading();

        /**
         * 播放错误
         */
        void playError(String errorMsg);

        /**
         * 播放结束
         */
        void playEnd();

        /**
         * 更新播放进度
         *
         * @param progress 当前进度
         * @param total    视频时长
         */
        void updateProgress(long progress, long total);
    }
}
