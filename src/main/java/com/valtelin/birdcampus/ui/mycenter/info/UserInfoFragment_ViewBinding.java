/*
 * Connects UserInfoFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's field. For the clickable rows it also installs a debouncing listener
 * that forwards to onViewClicked. unbind reverses this, nulling the fragment's fields and removing
 * each listener, and it may run only once; the fragment gets this object from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OperationItemView2;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  private UserInfoFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the fragment's own
   * fields have been nulled.
   */
  private View modifyPasswordView;
  private View modifyNicknameView;
  private View modifyGradeView;
  private View modifyAddressView;
  private View modifyMottoView;
  private View bindPhoneView;
  private View bindQqView;
  private View bindWechatView;
  /**
   * The portrait layout has no fragment field, so this reference is the only way unbind can reach
   * it.
   */
  private View layoutEditPortraitView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field or method
    // in its message, and castView checks the view's type.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.operate_modify_nickname, "field 'operateModifyNickname' and method 'onViewClicked'");
    target.operateModifyNickname = Utils.castView(view, R.id.operate_modify_nickname, "field 'operateModifyNickname'", OperationItemView2.class);
    modifyNicknameView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_modify_grade, "field 'operateModifyGrade' and method 'onViewClicked'");
    target.operateModifyGrade = Utils.castView(view, R.id.operate_modify_grade, "field 'operateModifyGrade'", OperationItemView2.class);
    modifyGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_modify_address, "field 'operateModifyAddress' and method 'onViewClicked'");
    target.operateModifyAddress = Utils.castView(view, R.id.operate_modify_address, "field 'operateModifyAddress'", OperationItemView2.class);
    modifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_modify_motto, "field 'operateModifyMotto' and method 'onViewClicked'");
    target.operateModifyMotto = Utils.castView(view, R.id.operate_modify_motto, "field 'operateModifyMotto'", OperationItemView2.class);
    modifyMottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The toolbar gets no listener here; the fragment sets its navigation click itself.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.operate_modify_password, "field 'operateModifyPassword' and method 'onViewClicked'");
    target.operateModifyPassword = Utils.castView(view, R.id.operate_modify_password, "field 'operateModifyPassword'", OperationItemView2.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_bind_phone, "field 'operateBindPhone' and method 'onViewClicked'");
    target.operateBindPhone = Utils.castView(view, R.id.operate_bind_phone, "field 'operateBindPhone'", OperationItemView2.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_bind_qq, "field 'operateBindQq' and method 'onViewClicked'");
    target.operateBindQq = Utils.castView(view, R.id.operate_bind_qq, "field 'operateBindQq'", OperationItemView2.class);
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_bind_wechat, "field 'operateBindWechat' and method 'onViewClicked'");
    target.operateBindWechat = Utils.castView(view, R.id.operate_bind_wechat, "field 'operateBindWechat'", OperationItemView2.class);
    bindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // divider is declared as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // Only a listener is bound for the portrait layout, and its clicks reach the
    // layout_edit_portrait case.
    view = Utils.findRequiredView(source, R.id.layout_edit_portrait, "method 'onViewClicked'");
    layoutEditPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    // From here the fragment's view fields are null, so code touching them after onDestroyView
    // would throw.
    target.ivHeadPortrait = null;
    target.operateModifyNickname = null;
    target.operateModifyGrade = null;
    target.operateModifyAddress = null;
    target.operateModifyMotto = null;
    target.toolbar = null;
    target.operateModifyPassword = null;
    target.operateBindPhone = null;
    target.operateBindQq = null;
    target.operateBindWechat = null;
    target.divider = null;
    target.tvDescribe = null;

    // Listeners are removed through the saved views, because the fragment's fields are already
    // null and the portrait layout never had one.
    modifyNicknameView.setOnClickListener(null);
    modifyNicknameView = null;
    modifyGradeView.setOnClickListener(null);
    modifyGradeView = null;
    modifyAddressView.setOnClickListener(null);
    modifyAddressView = null;
    modifyMottoView.setOnClickListener(null);
    modifyMottoView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
    layoutEditPortraitView.setOnClickListener(null);
    layoutEditPortraitView = null;
  }
}
