/*
 * Lets a homepage block bind to a view when it is shown and release that view when it is hidden.
 */
package com.valtelin.birdcampus.ui.homepage.b.b2.helper;

import android.view.View;

public interface BlockHelper {
    void visible(View view);

    void inVisible();
}
