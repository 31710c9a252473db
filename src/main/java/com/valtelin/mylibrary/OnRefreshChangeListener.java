/*
 * Callback that lets a caller switch refreshing on or off in the implementer.
 */
package com.valtelin.mylibrary;

public interface OnRefreshChangeListener {

    void openRefresh();

    void closeRefresh();
}
