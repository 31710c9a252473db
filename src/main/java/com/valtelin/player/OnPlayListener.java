package com.valtelin.player;

/**
 * What a player reports to the control bars that show it. Times are in milliseconds.
 */
public interface OnPlayListener {

    void showProgress();

    void hideProgress();

    void update(long currentPosition, long duration, long bufferPercentage);

    void playComplete();

    void error(String message);

    /** True to ask whether to go on over mobile data, false to drop that question. */
    void mobileNotify(boolean mobile);

    /** Playing or paused changed. */
    void changePlaying();
}
