/*
 * Wraps a PopupWindow that holds a retry button and a delete button and is shown next to a list
 * item. The constructor builds the window and its content once. Each show call anchors the window
 * to a view and attaches click handlers that forward to the given listener and then close the
 * window.
 */
package com.valtelin.birdcampus.ui.curriculum.download.incomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

public class DownloadPopupWindow {

    private PopupWindow mPopupWindow;
    private View mLayout;
    private TextView btnRetry;
    private TextView btnDelete;


    public DownloadPopupWindow(Context context) {
        mPopupWindow = new PopupWindow(context);
        // Together with the background drawable set next, this lets a touch outside the window
        // close it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.popu_download));
        mLayout = LayoutInflater.from(context).inflate(R.layout.popup_download, null);

        btnRetry = (TextView) mLayout.findViewById(R.id.btn_retry);
        btnDelete = (TextView) mLayout.findViewById(R.id.btn_delete);
        mPopupWindow.setContentView(mLayout);
    }

    public void show(View view, final OnMenuClickListener listener) {
        // The offsets are in pixels, 55 to the right and 55 up from the anchor's lower-left
        // corner, so the popup overlaps the anchor.
        mPopupWindow.showAsDropDown(view, 55, -55);
        if (listener != null) {
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete();
                    mPopupWindow.dismiss();
                }
            });
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.retry();
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    public interface OnMenuClickListener {
          void retry();

          void delete();
    }

}
