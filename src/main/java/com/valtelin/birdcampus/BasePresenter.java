package com.valtelin.birdcampus;

/**
 * What every presenter offers its view: letting go of the view when the view is destroyed.
 */
public interface BasePresenter {

    void onDestroy();
}
