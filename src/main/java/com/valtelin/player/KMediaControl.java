package com.valtelin.player;

/**
 * What a control bar asks of the player it drives. Times are in milliseconds.
 */
public interface KMediaControl {

    void start();

    void pause();

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    /** The position buffered up to, on the same scale as the duration. */
    long getBufferPercentage();

    boolean isPlaying();

    void replay();

    void errorRecovery();

    /** The user agreed to go on playing over mobile data. */
    void mobileContinue();
}
