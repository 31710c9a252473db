/*
 * Stand-in written for this project: replaces BaseRecyclerViewAdapterHelper's MultiItemEntity
 * (no build of that library fits support library 28 here). Only what the app calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; the type picks the layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
