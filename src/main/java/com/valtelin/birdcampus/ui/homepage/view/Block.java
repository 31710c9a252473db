/*
 * Abstract base for a homepage section that exposes its view and data and reacts to visibility and
 * teardown.
 */
package com.valtelin.birdcampus.ui.homepage.view;

import android.view.View;

import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;

public abstract class Block {
    public abstract View getView();

    public abstract HomepageBlock getBlock();

    public abstract void visible();

    public abstract void inVisible();

    public abstract void onDestroy();

}
