/*
 * Wires the adapter's row holder to its layout. The constructor looks up five views by ID in the
 * row and stores them in the holder's fields, and unbind releases them again.
 */
package com.valtelin.birdcampus.ui.user.teacher.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class TeacherArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherArticleAdapter.ViewHolder target;

  @UiThread
  public TeacherArticleAdapter$ViewHolder_ViewBinding(TeacherArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent or the view is of
    // another type.
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tv_reading_num, "field 'tvReadingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherArticleAdapter.ViewHolder target = this.target;
    // A second unbind is rejected. The first unbind clears the target, so the holder's views are
    // no longer referenced from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.average = null;
    target.tvCommentNum = null;
    target.ivPicture = null;
    target.tvReadingNum = null;
  }
}
