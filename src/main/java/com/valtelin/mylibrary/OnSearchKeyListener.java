/*
 * Callback that hands a search key string to the implementer.
 */
package com.valtelin.mylibrary;

public interface OnSearchKeyListener {

    void searchKey(String key);
}
