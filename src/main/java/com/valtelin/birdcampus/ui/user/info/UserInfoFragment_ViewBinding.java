/*
 * Connects UserInfoFragment to its layout. The constructor stores seven views in fields and sends
 * clicks from six views to the single onViewClicked handler. That handler receives the clicked
 * view, so it can tell the sources apart by id. The password and portrait rows get a listener but
 * no field. The six views carrying listeners are kept in this binding's own fields, so unbind can
 * detach every listener after the fragment's fields are nulled. Every lookup is required, and
 * unbind may run only once.
 */
package com.valtelin.birdcampus.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.valtelin.birdcampus.widget.OperationItemView2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds UserInfoFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * This field and the five View fields below hold the listened-to views. unbind uses them to
   * remove listeners, including from views the fragment holds no field for.
   */
  private View viewOperateModifyNickname;

  private View viewOperateModifyPassword;

  private View viewOperateModifyGrade;

  private View viewOperateModifyAddress;

  private View viewOperateModifyMotto;

  private View viewLayoutEditPortrait;

  /**
   * The target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    // Looked up once as a plain View because it is both cast into a field and given a listener.
    // The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.operate_modify_nickname, "field 'operateModifyNickname' and method 'onViewClicked'");
    target.operateModifyNickname = Utils.castView(view, R.id.operate_modify_nickname, "field 'operateModifyNickname'", OperationItemView2.class);
    viewOperateModifyNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_modify_grade, "field 'operateModifyGrade' and method 'onViewClicked'");
    target.operateModifyGrade = Utils.castView(view, R.id.operate_modify_grade, "field 'operateModifyGrade'", OperationItemView2.class);
    viewOperateModifyGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_modify_address, "field 'operateModifyAddress' and method 'onViewClicked'");
    target.operateModifyAddress = Utils.castView(view, R.id.operate_modify_address, "field 'operateModifyAddress'", OperationItemView2.class);
    viewOperateModifyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_modify_motto, "field 'operateModifyMotto' and method 'onViewClicked'");
    target.operateModifyMotto = Utils.castView(view, R.id.operate_modify_motto, "field 'operateModifyMotto'", OperationItemView2.class);
    viewOperateModifyMotto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This view is wanted only for its click, so it is not cast or stored in the fragment. Only
    // this binding keeps a reference, in viewOperateModifyPassword.
    view = Utils.findRequiredView(source, R.id.operate_modify_password, "method 'onViewClicked'");
    viewOperateModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit-portrait layout is click-only like the password row. Its listener is removed
    // through viewLayoutEditPortrait.
    view = Utils.findRequiredView(source, R.id.layout_edit_portrait, "method 'onViewClicked'");
    viewLayoutEditPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a repeated unbind throw
    // instead of acting twice.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.operateModifyNickname = null;
    target.operateModifyGrade = null;
    target.operateModifyAddress = null;
    target.operateModifyMotto = null;
    target.tvTitle = null;
    target.ivBack = null;

    // The listeners are removed only after the fragment's fields are cleared. This works because
    // the binding's own View references are still set at that point.
    viewOperateModifyNickname.setOnClickListener(null);
    viewOperateModifyNickname = null;
    viewOperateModifyPassword.setOnClickListener(null);
    viewOperateModifyPassword = null;
    viewOperateModifyGrade.setOnClickListener(null);
    viewOperateModifyGrade = null;
    viewOperateModifyAddress.setOnClickListener(null);
    viewOperateModifyAddress = null;
    viewOperateModifyMotto.setOnClickListener(null);
    viewOperateModifyMotto = null;
    viewLayoutEditPortrait.setOnClickListener(null);
    viewLayoutEditPortrait = null;
  }
}
