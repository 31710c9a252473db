/*
 * Fills the four view fields of a UserCourselistAdapter.ViewHolder from a source view by id,
 * failing through findRequiredViewAsType when a view is missing or has the wrong type. unbind
 * nulls those fields once and throws on a second call.
 */
package com.valtelin.birdcampus.ui.user.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class UserCourselistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCourselistAdapter.ViewHolder target;

  @UiThread
  public UserCourselistAdapter$ViewHolder_ViewBinding(UserCourselistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ivPicture is looked up as the AspectRatioImageView type that the holder field declares.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.tvCourselistName = Utils.findRequiredViewAsType(source, R.id.tv_courselist_name, "field 'tvCourselistName'", TextView.class);
    target.tvCourselistIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_courselist_introduction, "field 'tvCourselistIntroduction'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourselistAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvCourselistName = null;
    target.tvCourselistIntroduction = null;
    target.tvCourseNum = null;
  }
}
