/*
 * Wires five share buttons and a cancel button to one click handler, which closes the sheet and
 * maps the clicked id to a new ShareWay object. The listener is stored by show(listener) and
 * receives that object. Cancel, or any id not listed, closes the sheet without calling it.
 */
package com.valtelin.birdcampus.ui.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.way.QQShareWay;
import com.valtelin.birdcampus.model.share.way.SinaShareWay;
import com.valtelin.birdcampus.model.share.way.TimelineShareWay;
import com.valtelin.birdcampus.model.share.way.WeChatShareWay;
import com.valtelin.birdcampus.model.share.way.ZoneShareWay;

/**
 * A sheet from the bottom with the ways to share (WeChat, Moments, QQ, QQ Zone, Weibo); the chosen
 * way goes to the listener, which does the sharing with it.
 */
public class ShareBoxDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Set only through show(listener); a plain show() keeps whatever was stored before, possibly
     * null.
     */
    private OnShareClickListener mListener;

    public interface OnShareClickListener {
        void share(ShareWay shareWay);
    }

    public ShareBoxDialog(Context context) {
        super(context);
        setContentView(R.layout.w_dialog_share_box);
        findViewById(R.id.w_share_wechat).setOnClickListener(this);
        findViewById(R.id.w_share_timeline).setOnClickListener(this);
        findViewById(R.id.w_share_qq).setOnClickListener(this);
        findViewById(R.id.w_share_zone).setOnClickListener(this);
        findViewById(R.id.w_share_sina).setOnClickListener(this);
        findViewById(R.id.w_share_cancel).setOnClickListener(this);
    }

    public void show(OnShareClickListener listener) {
        mListener = listener;
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the sheet closes on every tap, including cancel.
        dismiss();
        ShareWay way;
        int id = v.getId();
        if (id == R.id.w_share_wechat) {
            // A new instance is made per tap, so no ShareWay object is shared between clicks.
            way = new WeChatShareWay();
        } else if (id == R.id.w_share_timeline) {
            way = new TimelineShareWay();
        } else if (id == R.id.w_share_qq) {
            way = new QQShareWay();
        } else if (id == R.id.w_share_zone) {
            way = new ZoneShareWay();
        } else if (id == R.id.w_share_sina) {
            way = new SinaShareWay();
        } else {
            // Cancel ends here: the sheet is already closed and the listener is not called.
            return;
        }
        // With a null listener, a tap only closes the sheet.
        if (mListener != null) {
            mListener.share(way);
        }
    }
}
