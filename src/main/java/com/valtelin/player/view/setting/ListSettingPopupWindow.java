/*
 * Shows a list as a popup menu placed just above a given anchor view. The constructor builds a
 * focusable PopupWindow of fixed width whose content is a ListView. Callers supply rows and click
 * handling through setAdapter and setOnItemClickListener, then call show. Because show measures
 * the adapter's rows to size and place the popup, the adapter should be set before show is called.
 */
package com.valtelin.player.view.setting;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valtelin.player.R;

public class ListSettingPopupWindow {
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Popup width in pixels from R.dimen.item_width; used for the window, for row measurement and
     * for horizontal centering.
     */
    private int width;

    public ListSettingPopupWindow(Context context) {
        mPopupWindow = new PopupWindow(context);
        width = context.getResources().getDimensionPixelSize(R.dimen.item_width);
        mPopupWindow.setWidth(width);
        // A non-null background, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mListView = new ListView(context);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.list_divider_height));
        mListView.setDivider(context.getResources().getDrawable(R.drawable.listview_divider));
        mPopupWindow.setContentView(mListView);

    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * Kept on the ListView as well as in the field; the ListView is what invokes it on row taps.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        mListView.setOnItemClickListener(listener);
    }

    public void show(View anchor) {
        // Repeated calls while the popup is visible are ignored, so its position is not
        // recomputed.
        if (mPopupWindow.isShowing()) {
            return;
        }
        // Zero specs are UNSPECIFIED on both axes.
        mListView.measure(0, 0);
        mListView.setBackgroundResource(R.drawable.play_control_area);
        // Summed row heights plus dividers; this is how far above the anchor the popup must start.
        int height = measureListViewHeight(mListView) ;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int offset = 0;
        // Centers a wider popup over a narrower anchor: width 200 and anchor 100 give offset 50,
        // so the popup starts 50px left of the anchor.
        if(anchor.getWidth() < width){
            offset = (width-anchor.getWidth())/2;
        }
        // Screen coordinates with y = anchor top minus list height, so the popup's bottom edge
        // meets the anchor's top edge.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,location[0]-offset,location[1]-height);
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    /**
     * Adds up each row's measured height and the dividers between rows; returns 0 when no adapter
     * is set.
     */
    private int measureListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Rows may be at most the popup width; the height spec 0 below leaves height
        // unconstrained.
        int widthspec = View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(widthspec, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Dividers sit only between rows: 3 rows of 40px with 2px dividers give 120 + 2*2 = 124;
        // an empty adapter gives 0, not a negative value.
        return totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

    }


}
