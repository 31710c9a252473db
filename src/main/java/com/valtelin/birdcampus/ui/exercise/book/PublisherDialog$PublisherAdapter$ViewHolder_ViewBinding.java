/*
 * Binds PublisherDialog's list-row holder to its row view. The constructor finds the publisher
 * image and the two name text views by id and stores them in the holder's fields, and unbind sets
 * those fields back to null. A binding can be unbound only once, and a second call throws
 * IllegalStateException.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class PublisherDialog$PublisherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PublisherDialog.PublisherAdapter.ViewHolder target;

    @UiThread
    public PublisherDialog$PublisherAdapter$ViewHolder_ViewBinding(PublisherDialog.PublisherAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPublisher = Utils.findRequiredViewAsType(source, R.id.iv_publisher, "field 'ivPublisher'", ImageView.class);
        target.tvPublisherNam = Utils.findRequiredViewAsType(source, R.id.tv_publisher_nam, "field 'tvPublisherNam'", TextView.class);
        target.tvPublisherFname = Utils.findRequiredViewAsType(source, R.id.tv_publisher_fname, "field 'tvPublisherFname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublisherDialog.PublisherAdapter.ViewHolder target = this.target;
        // target is nulled before the fields so that a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPublisher = null;
        target.tvPublisherNam = null;
        target.tvPublisherFname = null;
    }
}
