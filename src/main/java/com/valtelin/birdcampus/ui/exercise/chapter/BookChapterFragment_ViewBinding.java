/*
 * Binds BookChapterFragment's multi-state container and chapter RecyclerView to its fields. The
 * constructor looks up both views by id in the source view and fails if either is missing or of
 * the wrong type. unbind clears both fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class BookChapterFragment_ViewBinding implements Unbinder {
    private BookChapterFragment target;

    @UiThread
    public BookChapterFragment_ViewBinding(BookChapterFragment target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BookChapterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.chapter = null;

    }
}
