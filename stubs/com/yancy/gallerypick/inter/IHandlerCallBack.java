/*
 * Stand-in written for this project: replaces GalleryPick's result callback.
 */
package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * Told when picking starts, the picked file paths (or cancel / error), then that it finished.
 */
public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
