/*
 * Wraps the divider header shown above the comment list, with an empty-state label that is hidden
 * at first and can be shown or hidden on demand.
 */
package com.valtelin.birdcampus.ui.question.scananswer.headview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;

public class CommentDividerHeadView {
  private View mView;
  private TextView mTvEmpty;
  private View mBlankView;

  public CommentDividerHeadView(Context context, LayoutInflater inflater, ViewGroup parent) {
    mView = inflater.inflate(R.layout.headview_answer_comment_divide, parent, false);
    mTvEmpty = mView.findViewById(R.id.tv_empty);
    // Integer division gives a quarter of the screen height as DensityUtil reports it; for
    // example, 2000 becomes 500.
    int height = DensityUtil.screenHeight(context) / 4;
    mTvEmpty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
        , height));
    // Starts hidden until showEmptyView is called.
    mTvEmpty.setVisibility(View.GONE);
  }

  public View getView() {
    return mView;
  }

  public void showEmptyView() {
    mTvEmpty.setVisibility(View.VISIBLE);
  }

  public void hideEmptyView() {
    mTvEmpty.setVisibility(View.GONE);
  }
}
