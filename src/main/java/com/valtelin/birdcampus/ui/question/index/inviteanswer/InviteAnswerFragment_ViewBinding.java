/*
 * Connects an InviteAnswerFragment to its layout by finding the list, refresh layout and state
 * view by id and required type and storing them in the fragment's package-visible fields; unbind
 * nulls those fields, and a second unbind throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.question.index.inviteanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class InviteAnswerFragment_ViewBinding implements Unbinder {
    private InviteAnswerFragment target;

    @UiThread
    public InviteAnswerFragment_ViewBinding(InviteAnswerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the
        // fragment never receives a null view from this constructor.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.multiStateView = null;
    }
}
