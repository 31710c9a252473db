/*
 * Show, hide and reset contract for a view component.
 */
package com.valtelin.player;

public interface ViewAction {

    void show();

    void hide();

    void reset();
}
