/*
 * Stand-in for the Aliyun VOD player SDK's IAliyunVodPlayer (com.aliyun.vodplayer.media), which no
 * registry serves: the player's states and the listener interfaces that AliyunVodPlayer calls.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState {
        /** No source prepared, also while a prepare is under way. */
        Idle,
        Prepared,
        Started,
        Paused,
        Stopped,
        Completed,
        Error,
        Released
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnAutoPlayListener {
        void onAutoPlayStarted();
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnInfoListener {
        void onInfo(int infoCode, int arg);
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int progress);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnErrorListener {
        void onError(int errorCode, int arg, String message);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }
}
