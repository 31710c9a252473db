/*
 * Connects the five fields of an article row holder to views found by id under the given root, and
 * nulls them on unbind. The required-view helper fails when an id is missing or a view has a
 * different type. A second unbind throws because the target is already cleared.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class HomepageAdapter2$ViewHolderOnePicArticle_ViewBinding implements Unbinder {
  private HomepageAdapter2.ViewHolderOnePicArticle target;

  @UiThread
  public HomepageAdapter2$ViewHolderOnePicArticle_ViewBinding(
      HomepageAdapter2.ViewHolderOnePicArticle target, View source) {
    this.target = target;

    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // The view with this id must be an AspectRatioImageView, or the lookup fails.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageAdapter2.ViewHolderOnePicArticle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call throws at the check above.
    this.target = null;

    target.articleTitle = null;
    target.average = null;
    target.tvAuthor = null;
    target.tvCommentNum = null;
    target.ivPicture = null;
  }
}
