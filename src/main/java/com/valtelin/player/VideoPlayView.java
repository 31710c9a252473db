/*
 * Stacks a SurfaceView, a gesture layer, a bottom control bar and a tips overlay over one
 * AliyunVodPlayer, and plays a sequence of an optional title clip, the content (an online VidSts
 * source or a local source), then an optional end clip. Callers set sources, call startVideoPlay
 * and forward onResume, onPause and onDestroy. Player callbacks move mPlayCurrent from TITLE to
 * CONTENT to END and then show the completion tip. A one-second Handler loop copies the player
 * position into mCurrentPosition, which seeks, restarts, error recovery and the saved position
 * record all read. A NetWatchdog and the isMobileContinue flag hold back playback on mobile data
 * until the user confirms in a tip.
 */
package com.valtelin.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.valtelin.player.toolbox.VideoPlayPositionRecord;
import com.valtelin.player.utils.NetWatchdog;
import com.valtelin.player.utils.VideoUtils;
import com.valtelin.player.view.ControlView;
import com.valtelin.player.view.GestureControlView;
import com.valtelin.player.view.TipsView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Every constructor runs init, so each instance builds its own player, sub-views and network
 * watcher; the VideoPlayer methods below are the outside entry points.
 */
public class VideoPlayView extends RelativeLayout implements VideoPlayer {
    
    //默认值
    public static final String TAG = "video";
    private SurfaceView mSurfaceView;
    private AliyunVodPlayer mAliyunVodPlayer;
    private ControlView mControlView;
    private TipsView mTipsView;
    /**
     * Set from VideoPlayPositionRecord in init and replaceable through setPositionRecord; keyed by
     * the vid of the current content source, read in playContent and written in replay and
     * onDestroy.
     */
    private PositionRecord mPositionRecord;
    private GestureControlView mGestureControlView;
    /**
     * Refreshed by videoPrepareFinish from the player; while it is null, showMobileTip passes a
     * size of -1.
     */
    private AliyunMediaInfo mAliyunMediaInfo;
    private NetWatchdog mNetWatchdog;

    //播放源设置
    private AliyunVidSts mContentPlaySource;
    /**
     * The setContentSource overloads clear each other's field, so normally only one of
     * mContentPlaySource and mLocalSource is set.
     */
    private PlayLocalSource mLocalSource;
    /**
     * Title and end clips are optional; a null field makes playTitle and playEnd skip that stage.
     */
    private AliyunLocalSource mTitleSource;
    private AliyunLocalSource mEndSource;

    //状态相关
    private ProgressUpdateTimer mProgressUpdateTimer = new ProgressUpdateTimer(this);
    private OnVideoPlayListener mOnVideoPlayListener;
    /**
     * Snapshot taken by savePlayerState in onPause and acted on by resumePlayerState; it stays
     * null until the first onPause, so an earlier onResume restores nothing.
     */
    private com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * True from the start of a drag or seek until onSeekComplete (or errorRecovery) clears it;
     * while true the progress tick does not overwrite mCurrentPosition, so the bar is not pulled
     * back to the old position mid-drag.
     */
    private boolean isSeek=false;
    /**
     * The user's consent to play over mobile data: set by the tip's continue button and by a local
     * source, cleared by a new online source and by a quality change.
     */
    private boolean isMobileContinue=false;

    //设置一些默认的播放位置
    private PlayTarget mPlayCurrent = PlayTarget.CONTENT;
    /**
     * Last known play position; it becomes 0 at completion and on replay, and -1 after reset. Only
     * values above 0 make videoPrepareFinish seek.
     */
    private long mCurrentPosition=0;

    
    public VideoPlayView(Context context) {
        super(context);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置监听器
     * @param mOnVideoPlayListener 监听器接口
     */
    public void setOnVideoPlayListener(OnVideoPlayListener mOnVideoPlayListener) {
        this.mOnVideoPlayListener = mOnVideoPlayListener;
    }

    /**
     * 初始化
     */
    private void init() {
        //播放记录位置
        mPositionRecord = VideoPlayPositionRecord.getInstance(getContext());
        // initSurfaceView must come before initVideoPlayer because setDisplay reads mSurfaceView.
        // Children drawn later sit on top, so the order gives surface, gestures, control bar, then
        // tips on top.
        initSurfaceView();
        initVideoPlayer();
        initGestureView();
        initControlView();
        initTipsView();
        initNetworkChange();
    }
    /**
     * 绘制子视图
     * @param view 子视图
     */
    private void addSubView(View view) {
        // Surface, gesture layer and tips each fill the whole view; only the control bar uses its
        // own layout params.
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化网络变换监听，目前只设置了数据变额外提示，
     * 还没有处理网络中断直接停止播放
     */
    private void initNetworkChange(){
        // Only onMobile and onWifi do any work; the other three callbacks are empty.
        mNetWatchdog = new NetWatchdog(getContext());
        mNetWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
            }
            @Override
            public void onNetUnConnected() {
            }

            @Override
            public void onNetDisconnected() {
            }

            //移动网络通知
            @Override
            public void onMobile() {
                // The tip interrupts only running playback, and only when the user has not already
                // agreed to use mobile data; showMobileTip also stops the player.
                if (mAliyunVodPlayer.isPlaying()){
                    if(!isMobileContinue){
                        showMobileTip();
                    }
                }
            }
            //wifi下直接开始播放
            @Override
            public void onWifi() {
                // Playback restarts on Wi-Fi only when the mobile tip is showing, that is, when
                // the mobile gate halted it.
                if(mTipsView.isShowMobileTip()){
                    mTipsView.hideMobileView();
                    start();
                }
            }
        });
        // Watching restarts in onResume and stops in onPause and onDestroy.
        mNetWatchdog.startWatch();
    }
    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {
        mAliyunVodPlayer = new AliyunVodPlayer(getContext());
        mAliyunVodPlayer.setReferer("http://android.videoapp.example");
        //在SD上缓存
        File vodPlayerCache = new File(getContext().getExternalCacheDir(), "videoCache");
        // The cache folder is created once under the app's external cache directory and reused by
        // later instances.
        if (!vodPlayerCache.exists()){
            vodPlayerCache.mkdir();
        }
        mAliyunVodPlayer.setPlayingCache(true, vodPlayerCache.getAbsolutePath(),
                216000, 500L);

        //点亮控制面板
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // onDestroy sets the player field to null, so a prepare callback arriving after
                // release returns here.
                if(mAliyunVodPlayer==null){
                    return;
                }

                // videoPrepareFinish is also called from the first-frame and replay callbacks.
                // Each call re-reads media info and seeks again if mCurrentPosition is above 0.
                videoPrepareFinish();
                Log.e(TAG, mAliyunVodPlayer.getCurrentQuality());
                if (mAliyunMediaInfo != null) {
                    Log.e(TAG, "size:" + mAliyunMediaInfo.getSize(mAliyunVodPlayer.getCurrentQuality()));
                }
            }
        });
        //首帧加载完成
        mAliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // The first rendered frame is what switches the bar to PLAYING after
                // prepareAndPlay has set it to NOT_PLAYING.
                startProgressUpdateTimer();
                videoPrepareFinish();
                mControlView.setPlayingState(ControlView.PlayState.PLAYING);
            }
        });
        //自动播放开启
        mAliyunVodPlayer.setOnAutoPlayListener(new IAliyunVodPlayer.OnAutoPlayListener() {
            @Override
            public void onAutoPlayStarted() {
                // Auto-play was enabled by startVideoPlay, refreshContentSource or prepareAndPlay;
                // this is where the tips are cleared for that path.
                startProgressUpdateTimer();
                if (mTipsView!=null){
                    mTipsView.hideAllView();
                }
                if (mControlView!=null){
                    mControlView.setPlayingState(ControlView.PlayState.PLAYING);
                }

            }
        });
        //重新播放
        mAliyunVodPlayer.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                startProgressUpdateTimer();
                mControlView.setPlayingState(ControlView.PlayState.PLAYING);
                videoPrepareFinish();
            }
        });
        //播放中的信息
        mAliyunVodPlayer.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int infoCode, int arg) {
            }
        });
        //缓冲加载监听器
        mAliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            // Buffering events only drive the tips overlay; the null checks cover events arriving
            // before initTipsView runs.
            @Override
            public void onLoadStart() {
                if (mTipsView != null) {
                    mTipsView.showBufferStart();
                }
            }

            @Override
            public void onLoadEnd() {
                if (mTipsView != null) {
                    mTipsView.showBufferEnd();
                }
            }

            @Override
            public void onLoadProgress(int progress) {
                if (mTipsView != null) {
                    mTipsView.showBufferProgress(progress);
                }
            }
        });
        //缓冲增长监听器
        mAliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                // Buffer percentage is only logged; the bar's buffer mark comes from the progress
                // tick instead.
                Log.e(TAG, "bufferingUpdate:" + percent);

            }
        });
        //错误信息
        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int arg, String message) {
                Log.e(TAG, "errorCode:" + errorCode + "eventCode:" + arg + " msg:" + message);
                // The player and the tick are stopped before the code is examined, so every error
                // path starts from a halted player.
                mAliyunVodPlayer.stop();
                stopProgressUpdateTimer();
                switch (errorCode) {
                    case 4002:
                    case 4003:
                    case 4004:
                    case 4017:
                    case 4018:
                    case 4019:
                        // For the listed codes a failing stage is skipped rather than reported: a
                        // title clip falls through to the content, an end clip to the completion
                        // tip, and content shows the no-permission tip. For example, a title
                        // failing with 4003 calls playContent and the user sees no error.
                        if (mPlayCurrent == PlayTarget.TITLE) {
                            playContent();
                        } else if (mPlayCurrent == PlayTarget.END) {
                            playComplete();
                        } else {
                            mTipsView.showNoPermit();
                        }
                        return;
                }

                // Any code not listed above ends on the generic error tip with the raw code, extra
                // code and message.
                mTipsView.showPlayError(errorCode, arg, message);
            }
        });
        //完成播放监听
        mAliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Drives the stage chain. With neither clip set: startVideoPlay, then playTitle,
                // then playContent; content completion calls playEnd, which finds mEndSource null
                // and goes straight to playComplete.
                switch (mPlayCurrent) {
                    case TITLE:
                        playContent();
                        break;
                    case CONTENT:
                        playEnd();
                        break;
                    case END:
                        stopProgressUpdateTimer();
                        playComplete();
                        break;
                }


            }
        });
        //完成跳转到某个播放帧
        mAliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Clearing the flag lets the next tick resume copying the player position into
                // mCurrentPosition and the bar.
                isSeek=false;
                // A seek before the start (a local copy's restored position; it waits for a
                // start) leaves the player unstarted, so the bar goes on offering the start.
                mControlView.setPlayingState(mAliyunVodPlayer != null && mAliyunVodPlayer.isPlaying()
                        ? ControlView.PlayState.PLAYING : ControlView.PlayState.NOT_PLAYING);

            }
        });
        //播放停止
        mAliyunVodPlayer.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                // Any stop, including those from the mobile tip and the error handler, ends the
                // tick loop and clears the keep-screen-on flag.
                stopProgressUpdateTimer();
                mControlView.setPlayingState(ControlView.PlayState.NOT_PLAYING);
            }
        });
        //播放质量改变监听
        mAliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                // Storing the final quality on the online source makes later prepareAsync calls
                // (refresh, error recovery) reuse it. Consent is then reset, so on mobile data the
                // tip comes back with the new quality's size and playback stops.
                mTipsView.hidePrepare();
                if (mContentPlaySource!=null){
                    mContentPlaySource.setQuality(finalQuality);
                }
                isMobileContinue=false;
                if(NetWatchdog.isMobileConnected(getContext())&&!isMobileContinue){
                    showMobileTip();
                }


            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                mTipsView.hidePrepare();
            }
        });

        // Binds the player to the surface's holder; the holder callback below also passes the raw
        // surface once it exists.
        mAliyunVodPlayer.setDisplay(mSurfaceView.getHolder());
    }
    /**
     * 显示移动网络下的提示
     */
    private void showMobileTip(){
        // -1 means no size is known, for example when the mobile gate fires before any media info
        // has been read.
        long size=-1;
        if(mAliyunMediaInfo!=null){
            if(mAliyunVodPlayer!=null){
                size=mAliyunMediaInfo.getSize(mAliyunVodPlayer.getCurrentQuality());
            }
        }
        mTipsView.showMobile(size);
        // stop leaves the player halted until the user confirms in the tip or Wi-Fi returns; both
        // paths go through start.
        stop();
    }

    /**
     * 视频准备完成开
     */
    private void videoPrepareFinish() {
        //开启定时器
        startProgressUpdateTimer();
        //控件初始化播放信息
        mAliyunMediaInfo = mAliyunVodPlayer.getMediaInfo();
        // Without media info the control bar, tips and saved-position seek are all left unchanged.
        if (mAliyunMediaInfo == null) {
            return;
        }
        // The player's duration is copied into the media info before the bar reads it, so the
        // bar's range matches the prepared stream.
        mAliyunMediaInfo.setDuration((int) mAliyunVodPlayer.getDuration());
        mControlView.setMediaInfo(mAliyunMediaInfo, mAliyunVodPlayer.getCurrentQuality());
        if (mTipsView != null) {
            mTipsView.hideAllView();
        }
        // Restores the position from the record. For example, if playContent read 30000 for this
        // vid, the stream seeks to 30000 once prepared and the bar jumps there at once.
        if (mCurrentPosition > 0) {
            mAliyunVodPlayer.seekTo((int) mCurrentPosition);
            mControlView.updateCurrentPosition(mCurrentPosition);
        }
        // Checked after each prepare as well as in start, so auto-played online content still
        // stops on mobile data without consent.
        if(NetWatchdog.isMobileConnected(getContext())&&!isMobileContinue){
            showMobileTip();
        }
    }

    /**
     * 初始化显示的控件
     */
    private void initSurfaceView() {
        mSurfaceView = new SurfaceView(getContext());
        addSubView(mSurfaceView);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws to the surface only after it is created; a size change is
                // forwarded so the player can re-layout.
                mAliyunVodPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mAliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /**
     * 初始化手势控制视图
     */
    private void initGestureView() {
        mGestureControlView = new GestureControlView(getContext());
        mGestureControlView.setOnMyGestureListener(new GestureControlView.OnMyGestureListener() {

            @Override
            public void down() {
                // At the start of a gesture the gesture layer reads the player state, and the
                // control bar is locked until up unlocks it.
                mGestureControlView.setCurrentPlayState(mAliyunVodPlayer);
                if (mControlView != null) {
                    mControlView.lock();
                }
            }

            @Override
            public void seekTo(long current) {
                // Gesture seeks go through the view's seekTo, so they also resume playback.
                VideoPlayView.this.seekTo(current);
            }

            @Override
            public void volume(int volume) {
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.setVolume(volume);
                }
            }

            @Override
            public void up() {
                if (mControlView != null) {
                    mControlView.unLock();
                }
            }

            @Override
            public void onSingleTapUp() {
                // Taps toggle the bar only when a listener is set, and the listener is told
                // whether the bar is now shown or hidden.
                if (mOnVideoPlayListener == null || mControlView == null) {
                    return;
                }
                if (mControlView.getVisibility() == View.VISIBLE) {
                    mControlView.setVisibility(View.INVISIBLE);
                    mOnVideoPlayListener.hide();
                } else {
                    mControlView.setVisibility(View.VISIBLE);
                    mOnVideoPlayListener.show();
                }
            }
        });
        addSubView(mGestureControlView);
    }

    /**
     * 初始化底部控制面板
     */
    private void initControlView() {

        mControlView = new ControlView(getContext());
        mControlView.setOnControlListener(new ControlView.OnControlListener() {
            @Override
            public void play() {
                start();
            }

            @Override
            public void pause() {
                // Pause goes straight to the player; the bar updates itself or through the stop
                // listener.
                mAliyunVodPlayer.pause();
            }

            @Override
            public void fullScreen() {
                if (mOnVideoPlayListener != null) {
                    mOnVideoPlayListener.changeScreen();
                }
            }

            @Override
            public void starSeek() {
                // Marks a drag in progress so ticks stop moving the thumb; endSeek then seeks to
                // the released position.
                isSeek = true;
            }

            @Override
            public void endSeek(long current) {
                VideoPlayView.this.seekTo(current);
            }

            @Override
            public void speed(float speed) {
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.setPlaySpeed(speed);
                }
            }

            @Override
            public void setQuality(String qulity) {
                // A request for the quality already playing does nothing; otherwise the prepare
                // tip stays up until one of the quality listeners hides it.
                if (mAliyunVodPlayer != null && !TextUtils.equals(mAliyunVodPlayer.getCurrentQuality(), qulity)) {
                    mAliyunVodPlayer.changeQuality(qulity);
                    mTipsView.prepare("切换到"+VideoUtils.getQulity(qulity)+"...");

                }
            }
        });
        // The bar alone is pinned to the bottom with its own height, above the gesture layer.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mControlView, layoutParams);
    }

    /**
     * 初始化提示视图
     */
    private void initTipsView() {
        // Added last, so its tips cover the surface, gestures and control bar.
        mTipsView = new TipsView(getContext());
        addSubView(mTipsView);
        mTipsView.setOnTipsListener(new TipsView.OnTipsListener() {
            @Override
            public void preparePlay() {
                if (mOnVideoPlayListener != null) {
                    mOnVideoPlayListener.preparePlay();
                }
            }

            @Override
            public void onErrorRecover() {
                // Tips are hidden first, then errorRecovery puts the prepare tip back while it
                // reloads.
                mTipsView.hideAllView();
                errorRecovery();
            }

            @Override
            public void replay() {
                VideoPlayView.this.replay();
            }

            @Override
            public void buy() {
                if (mOnVideoPlayListener != null) {
                    mOnVideoPlayListener.buy();
                }
            }

            @Override
            public void relieve() {
                if (mOnVideoPlayListener != null) {
                    mOnVideoPlayListener.relieve();
                }
            }

            @Override
            public void mobileContinue() {
                // Consent lasts until a new online source or a quality change resets it, so start
                // passes the mobile gate from now on.
                isMobileContinue=true;
                start();
            }
        });
    }
    /**
     * 跳转到某一帧
     * @param current 某一帧
     */
    private void seekTo(long current) {
        // Sets isSeek and moves the bar at once. Because start follows the seek, seeking while
        // paused resumes playback; onSeekComplete clears the flag.
        isSeek = true;
        if (mAliyunVodPlayer != null) {
            mControlView.updateCurrentPosition(current);
            mAliyunVodPlayer.seekTo((int) current);
            mAliyunVodPlayer.start();
        }
    }
    /**
     * 播放结束处理
     */
    private void playComplete() {
        // Without a network, online content reaching completion before the full duration is
        // treated as an interrupted stream. It shows a play error instead of the completion tip.
        if (mContentPlaySource != null && !NetWatchdog.hasNet(getContext())&&mCurrentPosition<mAliyunVodPlayer.getDuration()){
           if (mTipsView!=null){
               mTipsView.showPlayError(404,404,"没有网络连接");
           }
        }else{
            // A real completion clears the position, so a later start and the position saved on
            // destroy begin from the start.
            mCurrentPosition = 0;
            if (mTipsView != null) {
                mTipsView.showPlayComplete();
            }
            if (mOnVideoPlayListener != null) {
                mOnVideoPlayListener.show();
            }
        }

        // The bar ends as NOT_PLAYING on both branches.
        if (mControlView != null) {
            mControlView.setPlayingState(ControlView.PlayState.NOT_PLAYING);
        }
    }

    /**
     * 播放片头的方法，没有片头则直接播放正片
     */
    private void playTitle() {
        if (mTitleSource == null) {
            playContent();
        } else {
            mTipsView.prepare();
            // mPlayCurrent must be set before prepareAsync so the completion and error listeners
            // send this clip's outcome to the right next stage.
            mPlayCurrent = PlayTarget.TITLE;
            mGestureControlView.setPalyTarget(PlayTarget.TITLE);
            mAliyunVodPlayer.prepareAsync(mTitleSource);
            mControlView.setPlayingState(ControlView.PlayState.PLAYING);
            mControlView.setPlayTarget(PlayTarget.TITLE);
        }
    }

    /**
     * 播放正片，用户选择播放的某个视频
     */
    private void playContent() {
        // Content always resets the stage to CONTENT, whether reached from startVideoPlay, a
        // finished title or a failed title.
        mTipsView.prepare();
        mPlayCurrent = PlayTarget.CONTENT;
        mGestureControlView.setPalyTarget(PlayTarget.CONTENT);
        mControlView.setPlayTarget(PlayTarget.CONTENT);

        // The online source wins when set; otherwise the local source is used, and startVideoPlay
        // has already checked that one of the two exists.
        if (mContentPlaySource != null) {
            mAliyunVodPlayer.prepareAsync(mContentPlaySource);
        } else {
            mAliyunVodPlayer.prepareAsync(mLocalSource.getAliyunLocalSource());
        }

        //恢复播放进度
        if (mPositionRecord != null) {
            // The key is the vid of whichever source is set, or null if neither is. The stored
            // position read here is applied later, when videoPrepareFinish runs after prepare.
            String fileId = null ;
            if(mContentPlaySource != null){
                fileId = mContentPlaySource.getVid();
            }else if (mLocalSource != null){
                fileId = mLocalSource.getVid();
            }
            mCurrentPosition = mPositionRecord.getPosition(fileId);
        }
    }
    /**
     * 播放片尾，没有片尾则直接结束
     */
    private void playEnd() {
        // With no end clip the sequence stops at once, and the tick is stopped before the
        // completion tip.
        if (mEndSource == null) {
            stopProgressUpdateTimer();
            playComplete();
        } else {
            mTipsView.prepare();
            mPlayCurrent = PlayTarget.END;
            mAliyunVodPlayer.prepareAsync(mEndSource);
            mControlView.setPlayingState(ControlView.PlayState.PLAYING);
            mGestureControlView.setPalyTarget(PlayTarget.END);
            mControlView.setPlayTarget(PlayTarget.END);
        }
    }

    /**
     * 设置片头地址
     * @param source 片头地址
     */
    @Override
    public void setTitleUrl(String source) {
        // An empty or null URL is ignored, so any title clip already set stays in place.
        if(!TextUtils.isEmpty(source)){
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(source);
            mTitleSource = alsb.build();
        }

    }
    
    @Override
    public void setEndUrl(String source) {
        // Same rule as setTitleUrl: an empty URL keeps any previous end clip.
        if(!TextUtils.isEmpty(source)){
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(source);
            mEndSource = alsb.build();
        }
    }
    /**
     * 设置播放在线视频源
     * @param source 在线视频
     */
    @Override
    public void setContentSource(AliyunVidSts source) {
        // A new online source drops the local source, clears mobile consent, defaults to quality
        // "LD" when it has none, and resets the bar.
        mContentPlaySource = source;
        isMobileContinue=false;
        if(mContentPlaySource!=null&&TextUtils.isEmpty(mContentPlaySource.getQuality())){
            mContentPlaySource.setQuality("LD");
        }
        mLocalSource = null;
        if (mControlView != null) {
            mControlView.reset();

        }
    }
    /**
     * 设置播放本地视频源
     * @param source 本地视频
     */
    @Override
    public void setContentSource(PlayLocalSource source) {
        //清空在线源，使用本地源
        isMobileContinue=true;
        // Local playback counts as already consented, so the mobile gate never stops it.
        mContentPlaySource = null;
        mLocalSource = source;
        if (mControlView != null) {
            mControlView.reset();
            // source is dereferenced here, so passing null throws once the bar exists.
            mControlView.showLocalSource(source.getQuality());
        }
    }
    /**
     * 开始播放
     */
    @Override
    public void startVideoPlay() {
        // With neither source set this throws before anything is prepared.
        if(mContentPlaySource==null&&mLocalSource==null){
            throw  new NullPointerException("播放的资源不存在");
        }
        mTipsView.prepare();
        // Auto-play is set after playTitle has already called prepareAsync.
        playTitle();
        // Only local content with no title clip gets auto-play off, so it prepares and waits for a
        // start from the bar.
        if (mContentPlaySource != null) {
            mAliyunVodPlayer.setAutoPlay(true);
        } else if(mTitleSource!=null){
            mAliyunVodPlayer.setAutoPlay(true);
        }else{
            mAliyunVodPlayer.setAutoPlay(false);
        }
    }

    /**
     * 刷新在线播放源并从当前位置继续播放
     * @param source 播放源
     */
    @Override
    public void refreshContentSource(AliyunVidSts source) {
        // Swaps in a new online source and prepares it straight away as CONTENT, with no title
        // stage. It seeks to the last tick position and turns auto-play on; mLocalSource is left
        // untouched.
        this.mContentPlaySource = source;
        mTipsView.prepare();
        mPlayCurrent = PlayTarget.CONTENT;
        mAliyunVodPlayer.prepareAsync(mContentPlaySource);
        mControlView.setPlayingState(ControlView.PlayState.PLAYING);
        mGestureControlView.setPalyTarget(PlayTarget.CONTENT);
        mControlView.setPlayTarget(PlayTarget.CONTENT);
        mAliyunVodPlayer.seekTo((int) mCurrentPosition);
        mAliyunVodPlayer.setAutoPlay(true);

    }
    /**
     * 重置播放器所有状态
     */
    @Override
    public void reset() {
        // The position becomes -1, so the next prepare skips the restore seek in
        // videoPrepareFinish.
        mControlView.setPlayingState(ControlView.PlayState.NOT_PLAYING);
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.reset();
        mContentPlaySource = null;
        mLocalSource = null;
        mCurrentPosition = -1;
    }

    /**
     * 页面重新进入时恢复网络监听和播放状态
     */
    @Override
    public void onResume() {
        // Restarts the watcher that onPause stopped, shows the bar, tells the listener, then
        // restores the player state saved by onPause.
        if(mNetWatchdog!=null){
            mNetWatchdog.startWatch();
        }
        if (mControlView != null) {
            mControlView.show();
            if (mOnVideoPlayListener != null) {
                mOnVideoPlayListener.show();
            }
        }
        resumePlayerState();
    }

    @Override
    public void onPause() {
        // The state is saved before pausing, so resume knows whether the player was running.
        if(mNetWatchdog!=null){
            mNetWatchdog.stopWatch();
        }
        savePlayerState();
    }
    /**
     * 显示未购买的提示
     */
    @Override
    public void showNoBuyAnJoin() {
        if (mTipsView != null) {
            mTipsView.showNotBuy();
        }
    }
    /**
     * 释放播放器并保存播放位置
     */
    @Override
    public void onDestroy() {
    	// Releases the player and sets the field to null; callbacks, start, pause, stop and resume
    	// then return early or skip the player.
    	if(mNetWatchdog!=null){
    		mNetWatchdog.stopWatch();
    	}
    	//释放资源
        if (mAliyunVodPlayer != null) {
        	mAliyunVodPlayer.stop();
                mAliyunVodPlayer.release();
                mAliyunVodPlayer = null;
        }
        //保存位置
        if (mPositionRecord != null) {
            // Saved under the current source's vid: the last tick value, 0 after completion or
            // replay, -1 after reset.
            String fileId = null;
            if(mContentPlaySource!=null){
                fileId = mContentPlaySource.getVid();
            }else if (mLocalSource != null){
                fileId = mLocalSource.getVid();
            }
            mPositionRecord.savePosition(fileId, mCurrentPosition);
        }
    }

    @Override
    public void showPreparePlay() {
        if (mTipsView != null) {
            // Shows the pre-play tip; its button reaches the listener's preparePlay through the
            // tips listener.
            mTipsView.preparePlay();
        }
    }

    /**
     * 重新播放，有片头或片尾时从片头开始
     */
    private void replay() {
        // Both the field and the stored record go to 0, so the next restore begins at the start.
        mCurrentPosition = 0;
        if (mPositionRecord != null) {
            mPositionRecord.savePosition(mContentPlaySource != null ? mContentPlaySource.getVid()
                    : mLocalSource != null ? mLocalSource.getVid() : null, 0L);
        }
        // With no clips the player replays in place; with either clip the whole sequence restarts
        // at playTitle, which goes straight to content when only an end clip exists.
        if (mTitleSource == null && mEndSource == null) {
            mControlView.reset();
            mTipsView.prepare();
            mAliyunVodPlayer.replay();
        } else {
            playTitle();
        }
        startProgressUpdateTimer();

    }

    /**
     * 重新加载播放资源
     */
    private void prepareAndPlay(){
        // Reloads the current source with auto-play on; the bar shows NOT_PLAYING until the
        // first-frame or auto-play listener sets PLAYING.
        if (mLocalSource != null) {
           mAliyunVodPlayer.prepareAsync(mLocalSource.getAliyunLocalSource());
        } else {
           mAliyunVodPlayer.prepareAsync(mContentPlaySource);
        }
        if (mTipsView != null) {
            mTipsView.prepare();
        }
        mAliyunVodPlayer.setAutoPlay(true);
        if (mControlView != null) {
            mControlView.setPlayingState(ControlView.PlayState.NOT_PLAYING);
        }
        if (mTipsView != null) {
            mTipsView.prepare();
        }
        startProgressUpdateTimer();
    }

    /**
     * 错误恢复：播放器可用时从当前位置重播，否则重新准备播放
     */
    private void errorRecovery() {
        if (mTipsView != null) {
            mTipsView.prepare();
        }
        // If the player still holds a source (not Idle or Released) it seeks to the last position
        // and replays; otherwise it prepares from scratch. isSeek is cleared because seekTo set
        // it.
        if (mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Idle &&
                mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Released) {
            seekTo(mCurrentPosition);
            mAliyunVodPlayer.replay();
            isSeek=false;
        }else{
        	prepareAndPlay();
        	Log.e(TAG, "错误重新准备播放");
        }
    }
    /**
     * 处理进度更新，并根据播放状态保持屏幕常亮
     */
    private void handleProgressUpdateMessage(Message message) {
        // Position is read in every state except Paused, Stopped, Prepared and Error, and never
        // mid-seek; the buffer mark updates whenever not seeking.
        if (mAliyunVodPlayer != null&&!isSeek) {
            if (mControlView != null) {
                mControlView.updateBufferingPosition(mAliyunVodPlayer.getBufferingPosition());
                if (mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Paused
                        && mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Stopped
                        && mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Prepared
                        && mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Error) {
                    mCurrentPosition = mAliyunVodPlayer.getCurrentPosition();
                    mControlView.updateCurrentPosition(mCurrentPosition);
                }
            }
        }
        // Each tick schedules the next, so the loop runs until stopProgressUpdateTimer removes the
        // pending message.
        startProgressUpdateTimer();
        if (mAliyunVodPlayer != null) {
            // Keep-screen-on uses the same state test as the position read: set while running,
            // cleared when paused, stopped, prepared or failed.
            if (mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Paused
                    && mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Stopped
                    && mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Prepared
                    && mAliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Error) {
                // Window flags apply only when the view's context is an Activity; with any other
                // context the screen flag is left unchanged.
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

            }
        }

    }

    /**
     * 开启进度更新定时器
     */
    private void startProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            // Removing first keeps at most one pending tick. For example, onFirstFrameStart and
            // the videoPrepareFinish it calls each schedule one, yet a single tick fires about
            // 1000 later.
            mProgressUpdateTimer.removeMessages(0);
            mProgressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 停止进度更新定时器，取消屏幕常亮
     */
    private void stopProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            // Clears the keep-screen-on flag as well, since the tick that would have cleared it no
            // longer runs.
            mProgressUpdateTimer.removeMessages(0);
        }
        if (getContext() != null && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    /**
     * 恢复暂停前记录的播放状态
     */
    private void resumePlayerState() {
        if (mAliyunVodPlayer == null) {
            return;
        }
        // Paused is kept paused with the bar synced, Started goes through start and so through the
        // mobile gate, and Stopped is stopped; any other state is left alone.
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            start();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Stopped) {
            stop();
        }

    }
    /**
     * 存储暂停时的状态
     */
    private void savePlayerState() {
        if (mAliyunVodPlayer == null) {
            return;
        }
        // A player that was running is saved as Started and restarted on resume, then paused here.
        mPlayerState = mAliyunVodPlayer.getPlayerState();
        pause();
    }

    /**
     * 播放源的播放、暂停、停止
     */
    private void start() {
        if (mAliyunVodPlayer == null) {
            return;
        }
        // With no source set there is nothing to play, so the call is ignored.
        if (mLocalSource == null && mContentPlaySource == null) {
            return;
        }
        // On mobile data without consent, the tip replaces playback and the player is stopped.
        if(NetWatchdog.isMobileConnected(getContext())&&!isMobileContinue){
            showMobileTip();
            return;
        }
        mTipsView.hideAllView();
        Log.e(TAG, "隐藏所有的View");
        com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState playerState = mAliyunVodPlayer.getPlayerState();

        // A paused, prepared or running player just resumes. Any other state (for example Stopped
        // after the mobile tip) reloads the source and seeks to the last tick position.
        if (playerState == IAliyunVodPlayer.PlayerState.Paused ||
                playerState == IAliyunVodPlayer.PlayerState.Prepared ||
                mAliyunVodPlayer.isPlaying()) {
            mAliyunVodPlayer.start();
            if (mTipsView != null) {
                mTipsView.hideAllView();
            }
        } else {
            prepareAndPlay();
            mAliyunVodPlayer.seekTo((int) mCurrentPosition);

        }
        if (mControlView != null) {
            mControlView.setPlayingState(ControlView.PlayState.PLAYING);
        }


    }

    /**
     * 播放暂停
     */
    private void pause() {
        // The bar is updated before the null check, so it shows paused even after onDestroy.
        mControlView.setPlayingState(ControlView.PlayState.NOT_PLAYING);
        if (mAliyunVodPlayer == null) {
            return;
        }
        // Only a started or running player is paused; in other states the call only changes the
        // bar.
        if ((mAliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started||mAliyunVodPlayer.isPlaying())) {
            mAliyunVodPlayer.pause();
        }
    }

    /**
     * 播放停止
     */
    private void stop() {
        // As with pause, only a started or running player is stopped, while the bar always shows
        // NOT_PLAYING.
        mControlView.setPlayingState(ControlView.PlayState.NOT_PLAYING);
        if (mAliyunVodPlayer == null) {
            return;
        }
        if ((mAliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started||mAliyunVodPlayer.isPlaying())) {
            mAliyunVodPlayer.stop();
        }
    }
    /**
     * 监听器接口
     */
    public interface OnVideoPlayListener {

        //隐藏
        void hide();
        //显示
        void show();
        //切屏回调
        void changeScreen();
        /**
         * Called when the tips view's pre-play action fires.
         */
        void preparePlay();
        /**
         * Forwarded from the tips view's relieve action.
         */
        void relieve();
        /**
         * Forwarded from the tips view's buy action, which follows showNoBuyAnJoin.
         */
        void buy();


    }

    /**
     * Replaces the record set in init; it must be set before playContent runs to affect the
     * restored position.
     */
    public void setPositionRecord(PositionRecord mPositionRecord) {
        this.mPositionRecord = mPositionRecord;
    }
    /**
     * ProgressUpdateTimer 进度更新定时器
     * 使用静态内部类和 WeakReference，避免 Handler 持有
     * VideoPlayView 导致内存泄漏
     */
    private static class ProgressUpdateTimer extends Handler {
        /**
         * Built with the no-argument Handler constructor during field setup, so ticks run on the
         * looper of the thread that created the view.
         */
        private WeakReference<VideoPlayView> viewWeakReference;

        ProgressUpdateTimer(VideoPlayView controlView) {
            viewWeakReference = new WeakReference<VideoPlayView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected the message is dropped, and because only
            // handleProgressUpdateMessage reschedules, the loop ends there.
            VideoPlayView videoPlayView = viewWeakReference.get();
            if (videoPlayView != null) {
                videoPlayView.handleProgressUpdateMessage(msg);
            }
            super.handleMessage(msg);
        }

    }
}
