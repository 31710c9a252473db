package com.valtelin.birdcampus;

/**
 * What every view offers its presenter.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    void showToast(String message);

    void showProgressDialog(String message);

    void hideProgressDialog();
}
