/*
 * Wires the five view fields of ArticleAdapter2.ViewHolder to children of a list_item_article row,
 * and clears them again in unbind. The constructor does all lookups at once on the UI thread.
 * unbind works once per instance: it nulls the stored target first and throws on any later call.
 */
package com.valtelin.birdcampus.ui.blackboard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class ArticleAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ArticleAdapter2.ViewHolder target;

  @UiThread
  public ArticleAdapter2$ViewHolder_ViewBinding(ArticleAdapter2.ViewHolder target, View view) {
    this.target = target;

    // Each lookup throws if the id is not in the row or the view is not of the given class. The
    // quoted field name is used only in that error message.
    target.articleTitle = Utils.findRequiredViewAsType(view, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.average = Utils.findRequiredViewAsType(view, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(view, R.id.article_author, "field 'tvAuthor'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(view, R.id.article_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(view, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.average = null;
    target.tvAuthor = null;
    target.tvCommentNum = null;
    target.ivPicture = null;
  }
}
