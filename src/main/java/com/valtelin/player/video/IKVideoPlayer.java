/*
 * Drives one KSYTextureView through playback and translates its callbacks into the base class's
 * state codes. setUp stores the URL and optional params and resets the view. play(position) then
 * sets the data source, starts an asynchronous prepare and registers listeners. The prepared
 * callback seeks to the position and starts. Error callbacks fill mErrorMsg, which getErrorMsg
 * returns. release discards the view and setUp does not recreate it, so after release only
 * isPlaying still answers.
 */
package com.valtelin.player.video;

import android.content.Context;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

/**
 *
 * <p>Desc    金山云播放器
 */
public class IKVideoPlayer extends KVideoPlayer {

    /**
     * Created once in the constructor and set to null by release.
     */
    private KSYTextureView mVideoView;

    private String mUrl;

    /**
     * Default message, replaced by the error listener with a code-specific text.
     */
    private String mErrorMsg = "播放错误";

    /**
     * When null, play uses the setDataSource overload that takes only the URL.
     */
    private VideoPlayParams mVideoPlayParams;

    public IKVideoPlayer(Context context) {
        mVideoView = new KSYTextureView(context);
    }

    @Override
    public void setUp(String url, VideoPlayParams videoPlayParams) {
        mUrl = url;
        mVideoPlayParams = videoPlayParams;
        // Resets the view so the next play call can set a fresh data source.
        mVideoView.reset();
    }

    @Override
    public boolean isPlaying() {
        // After release the view is null, so the answer falls back to the state codes in the base
        // class.
        return mVideoView == null ? super.isPlaying() : mVideoView.isPlaying();
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public void play() {
        // Starts from position 0 ms.
        play(0);
    }

    /**
     * 设置播放视频 单位毫秒
     */
    @Override
    public void play(final long position) {
        // Guards against use after release, which nulls the view.
        if (mVideoView == null) {
            throw new NullPointerException("你首先需要初始化....");
        }
        // PREPARING is reported before the source is set. If setDataSource throws IOException the
        // state moves to ERROR, but the listeners below are still registered.
        setCurrentState(PLAY_STATE_PREPARING);
        try {
            if (mVideoPlayParams != null) {
                mVideoView.setDataSource(mUrl, mVideoPlayParams.getParams());
            } else {
                mVideoView.setDataSource(mUrl);
            }
            // Returns at once; playback continues in onPrepared once the view is ready.
            mVideoView.prepareAsync();
        } catch (IOException e) {
            Log.e("video", "播放流出错");
            setCurrentState(PLAY_STATE_ERROR);
        }
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                setCurrentState(PLAY_STATE_PREPARED);
                // With play() the position is 0, so this seeks to the start. The seek-complete
                // listener below calls start again.
                mVideoView.seekTo(position);
                start();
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
                setCurrentState(PLAY_STATE_COMPLETED);
            }
        });

        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e("video", "播放信息：" + i + ":" + i1);
                // Only 701 and 702 change the state; other codes are just logged.
                switch (i) {
                    case 701:// 开始缓冲
                        setCurrentState(PLAY_STATE_BUFFERING_START);
                        break;
                    case 702:// 缓冲结束
                        setCurrentState(PLAY_STATE_BUFFERING_END);
                        break;
                }
                return true;
            }
        });
        mVideoView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                Log.e("video", "seek完成");
                start();
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Each message ends with the code in brackets, e.g. -1004 yields "连接超时[-1004]".
                switch (i) {
                    case -1007:
                        mErrorMsg = "禁止播放[" + i + "]";
                        break;
                    case -1004:// 连接超时
                        mErrorMsg = "连接超时[" + i + "]";
                        break;
                    case 100:// 服务器异常
                        mErrorMsg = "视频服务器出错[" + i + "]";
                        break;
                    default:
                        mErrorMsg = "播放出错[" + i + "]";
                }
                setCurrentState(PLAY_STATE_ERROR);
                Log.e("video", mErrorMsg);
                return false;
            }
        });
        mVideoView.setBufferTimeMax(2);
    }

    @Override
    public void reload(long position) {
        // The state goes IDLE, then PREPARING inside play, and the view is soft-reset before play
        // sets the source again.
        setCurrentState(PLAY_STATE_IDLE);
        mVideoView.softReset();
        play(position);
    }

    @Override
    public void start() {
        mVideoView.start();
        // Passes the unchanged state, so the listener is notified again without a new code.
        setCurrentState(mCurrentState);
    }

    @Override
    public void pause() {
        mVideoView.pause();
        setCurrentState(mCurrentState);
    }

    @Override
    public void stop() {
        // The view is paused rather than stopped, so its source stays set; listeners receive
        // PREPARING.
        mVideoView.pause();
        setCurrentState(PLAY_STATE_PREPARING);
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuring() {
        return 0;
    }

    @Override
    public KSYTextureView getKsyTextureView() {
        return mVideoView;
    }

    @Override
    public void seekTo(long position) {
        mVideoView.seekTo(position);
    }

    @Override
    public void release() {
        mVideoView.stop();
        mVideoView.release();
        setCurrentState(PLAY_STATE_IDLE);
        // From here on play throws its NullPointerException and isPlaying uses the base-class
        // state.
        mVideoView = null;
    }
}
