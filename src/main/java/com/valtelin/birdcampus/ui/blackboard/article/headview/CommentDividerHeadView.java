/*
 * Provides the divider header placed between an article and its comments. It holds an
 * empty-comments message, a quarter of the screen height tall, that starts hidden and that callers
 * toggle with showEmptyView and hideEmptyView. A deprecated helper pads a short ListView with a
 * white footer so the content still fills the space between the header and footer bars.
 */
package com.valtelin.birdcampus.ui.blackboard.article.headview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.ViewUtils;

public class CommentDividerHeadView {

    private View mView;
    private TextView mTvEmpty;

    public CommentDividerHeadView(Context context, ViewGroup parent) {
        LayoutInflater layoutInflater;
        layoutInflater = LayoutInflater.from(context);
        mView = layoutInflater.inflate(R.layout.headview_article_comment_divide, parent, false);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);

        // Example: on a screen 1920 pixels tall the message is 480 pixels high.
        int messageHeight = DensityUtil.screenHeight(context) / 4;
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        messageHeight);
        mTvEmpty.setLayoutParams(params);
        mTvEmpty.setVisibility(View.GONE);
    }

    @Deprecated
    public boolean checkCommentsListView(ListView listView, Context context) {

        // Space left is the screen height minus the status bar, a 48dp footer, a 54dp header and
        // the list height; at density 3 with a 1920 screen, a 72 status bar and a 900 list that
        // gives 1920 - 72 - 144 - 162 - 900 = 642 pixels of footer. Each call with positive space
        // adds another footer, and the return value tells whether one was added.
        int listViewHeight = ViewUtils.getListViewHeight(listView, 1);

        int heightScreen = DensityUtil.screenHeight(context);
        int heightStatusBar = DensityUtil.getStatusBarHeight(context);
        int footHeight = DensityUtil.dip2px(context, 48);
        int headHeight = DensityUtil.dip2px(context, 54);

        int spaceHeight = heightScreen - heightStatusBar - footHeight - headHeight - listViewHeight;
        if (spaceHeight > 0) {
            View spaceView = new View(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    spaceHeight);
            spaceView.setLayoutParams(params);
            spaceView.setBackgroundColor(Color.WHITE);
            listView.addFooterView(spaceView);
        }

        return spaceHeight > 0;
    }

    public View getView(){
        return mView;
    }

    /**
     * Returns the message view so the caller can place or adjust it after making it visible.
     */
    public View showEmptyView() {
        mTvEmpty.setVisibility(View.VISIBLE);
        return mTvEmpty;
    }

    public void hideEmptyView() {
        mTvEmpty.setVisibility(View.GONE);
    }
}
