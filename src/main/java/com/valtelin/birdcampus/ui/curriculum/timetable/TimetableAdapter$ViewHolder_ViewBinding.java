/*
 * Binds each field of a TimetableAdapter.ViewHolder to its widget in an inflated list row, and
 * clears those fields again. The constructor looks up every id in the source view and casts the
 * result to the field's type. findRequiredViewAsType throws if an id is missing, using the quoted
 * field name in its message. unbind nulls the same fields and works only once.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class TimetableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimetableAdapter.ViewHolder target;

  @UiThread
  public TimetableAdapter$ViewHolder_ViewBinding(TimetableAdapter.ViewHolder target, View source) {
    this.target = target;

    // The cover binds as AspectRatioImageView; the portrait fields below bind as plain ImageView
    // and the author rows as LinearLayout, matching the holder's field types.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.btn_hide, "field 'btnHide'", Button.class);
    target.ivAuthorPortrait1 = Utils.findRequiredViewAsType(source, R.id.iv_author_portrait_1, "field 'ivAuthorPortrait1'", ImageView.class);
    target.tvNickname1 = Utils.findRequiredViewAsType(source, R.id.tv_nickname_1, "field 'tvNickname1'", TextView.class);
    target.user1 = Utils.findRequiredViewAsType(source, R.id.user_1, "field 'user1'", LinearLayout.class);
    target.ivAuthorPortrait2 = Utils.findRequiredViewAsType(source, R.id.iv_author_portrait_2, "field 'ivAuthorPortrait2'", ImageView.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname_2, "field 'tvNickname2'", TextView.class);
    target.user2 = Utils.findRequiredViewAsType(source, R.id.user_2, "field 'user2'", LinearLayout.class);
    target.ivAuthorPortrait3 = Utils.findRequiredViewAsType(source, R.id.iv_author_portrait_3, "field 'ivAuthorPortrait3'", ImageView.class);
    target.tvNickname3 = Utils.findRequiredViewAsType(source, R.id.tv_nickname_3, "field 'tvNickname3'", TextView.class);
    target.user3 = Utils.findRequiredViewAsType(source, R.id.user_3, "field 'user3'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the holder once unbind
    // starts.
    this.target = null;

    target.ivPicture = null;
    target.tvCourseName = null;
    target.tvCourseNum = null;
    target.btnHide = null;
    target.ivAuthorPortrait1 = null;
    target.tvNickname1 = null;
    target.user1 = null;
    target.ivAuthorPortrait2 = null;
    target.tvNickname2 = null;
    target.user2 = null;
    target.ivAuthorPortrait3 = null;
    target.tvNickname3 = null;
    target.user3 = null;
    target.tvMore = null;
  }
}
