/*
 * Stand-in written for this project: replaces the youth banner library's click listener.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the clicked image in the list given to the banner
     */
    void OnBannerClick(int position);
}
