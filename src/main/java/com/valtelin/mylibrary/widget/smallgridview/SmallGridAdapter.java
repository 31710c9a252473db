/*
 * Supplies the item count and item views for a SmallGridView, and lets callers ask that grid to
 * rebuild all items or one item. The notify calls do nothing until a grid has registered.
 */
package com.valtelin.mylibrary.widget.smallgridview;

import android.view.View;
import android.view.ViewGroup;

public abstract class SmallGridAdapter {

    public SmallGridAdapter() {
    }

    private SmallGridView gridView;

    /**
     * Package-private, so the grid's setAdapter makes the link; a later register replaces the
     * earlier grid.
     */
    void register(SmallGridView gridView) {
        this.gridView = gridView;
    }

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup gridContainer);

    public void notifyDataChange() {
        if (gridView != null) {
            gridView.notifyDataInvalidate();
        }
    }

    public void notifyDataChange(int position) {
        if (gridView != null) {
            gridView.notifyDataInvalidate(position);
        }

    }
}
