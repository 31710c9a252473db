/*
 * Abstract contract for one homepage section. Callers get its view and data, switch it between
 * visible and invisible, and finally release its resources with onDestroy.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1.view;

import android.view.View;

import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;

@Deprecated
public abstract class Block {
    /**
     * 获取view
     *
     * @return
     */
    public abstract View getView();

    /**
     * 获取Block对象
     *
     * @return
     */
    public abstract HomepageBlock getBlock();

    /**
     * 可见
     */
    public abstract void visible();

    /**
     * 不可见
     */
    public abstract void inVisible();

    /**
     * 清理资源
     */
    public abstract void onDestroy();
}
