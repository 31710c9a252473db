package com.valtelin.birdcampus.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OperationItemMsgView;
import com.valtelin.birdcampus.widget.OperationItemView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  private View layoutEditUserView;

  private View operateMsgView;

  private View operateTimetableView;

  private View operateBlackboardCollectedView;

  private View operateAttentionQuestionView;

  private View operateAttentionSubjectView;

  private View operateSystemSettingView;

  private View operateCouponView;

  private View operateCourseListView;

  private View operateCourseOrderView;

  private View operateCollectedAnswerView;

  /**
   * Must run on the main thread, as it touches views and sets listeners.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view is not of the given type. The text
    // names the member in the error.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    View view;
    // One lookup serves both the field and the click method. The view is also kept here so unbind
    // can remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.layout_edit_user, "field 'layoutEditUser' and method 'onViewClicked'");
    target.layoutEditUser = Utils.castView(view, R.id.layout_edit_user, "field 'layoutEditUser'", LinearLayout.class);
    layoutEditUserView = view;
    // Debounced: after one click, further clicks are dropped until the main thread handles its
    // next message, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_msg, "field 'operationItemMsgView' and method 'onOperateMsgViewClicked'");
    target.operationItemMsgView = Utils.castView(view, R.id.operate_msg, "field 'operationItemMsgView'", OperationItemMsgView.class);
    operateMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateMsgViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_timetable, "field 'operateTimetable' and method 'onOPerateTimetableViewClicked'");
    target.operateTimetable = Utils.castView(view, R.id.operate_timetable, "field 'operateTimetable'", OperationItemView.class);
    operateTimetableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOPerateTimetableViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_blackboard_collected, "field 'operateBlackboardCollected' and method 'onOperateBlackboardClicked'");
    target.operateBlackboardCollected = Utils.castView(view, R.id.operate_blackboard_collected, "field 'operateBlackboardCollected'", OperationItemView.class);
    operateBlackboardCollectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBlackboardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_attention_question, "field 'operateAttentionQuestion' and method 'onOperateFollowQuestion'");
    target.operateAttentionQuestion = Utils.castView(view, R.id.operate_attention_question, "field 'operateAttentionQuestion'", OperationItemView.class);
    operateAttentionQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateFollowQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_attention_subject, "field 'operateAttentionSubject' and method 'onOperateSubjectAttentionClicked'");
    target.operateAttentionSubject = Utils.castView(view, R.id.operate_attention_subject, "field 'operateAttentionSubject'", OperationItemView.class);
    operateAttentionSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateSubjectAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_system_setting, "field 'operateSystemSetting' and method 'onOperateSystemSetting'");
    target.operateSystemSetting = Utils.castView(view, R.id.operate_system_setting, "field 'operateSystemSetting'", OperationItemView.class);
    operateSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateSystemSetting();
      }
    });
    // The toolbar has no click method, so only the field is set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The remaining four items have click methods but no field, so only the private reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.operate_coupon, "method 'onOperateCouponViewClicked'");
    operateCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCouponViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_course_list, "method 'onOperateCourseListClicked'");
    operateCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCourseListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_course_order, "method 'onOperateCourseOrderClicked'");
    operateCourseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCourseOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_collected_answer, "method 'onOperateCollectedAnswerViewClicked'");
    operateCollectedAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCollectedAnswerViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind throws, so the fragment must call it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields keeps the fragment from holding the destroyed view tree between
    // onDestroyView and the next onCreateView.
    target.ivHeadPortrait = null;
    target.tvUserNickname = null;
    target.layoutEditUser = null;
    target.operationItemMsgView = null;
    target.operateTimetable = null;
    target.operateBlackboardCollected = null;
    target.operateAttentionQuestion = null;
    target.operateAttentionSubject = null;
    target.operateSystemSetting = null;
    target.toolbar = null;

    // Removing listeners drops the views' references to handlers that capture the fragment.
    layoutEditUserView.setOnClickListener(null);
    layoutEditUserView = null;
    operateMsgView.setOnClickListener(null);
    operateMsgView = null;
    operateTimetableView.setOnClickListener(null);
    operateTimetableView = null;
    operateBlackboardCollectedView.setOnClickListener(null);
    operateBlackboardCollectedView = null;
    operateAttentionQuestionView.setOnClickListener(null);
    operateAttentionQuestionView = null;
    operateAttentionSubjectView.setOnClickListener(null);
    operateAttentionSubjectView = null;
    operateSystemSettingView.setOnClickListener(null);
    operateSystemSettingView = null;
    operateCouponView.setOnClickListener(null);
    operateCouponView = null;
    operateCourseListView.setOnClickListener(null);
    operateCourseListView = null;
    operateCourseOrderView.setOnClickListener(null);
    operateCourseOrderView = null;
    operateCollectedAnswerView.setOnClickListener(null);
    operateCollectedAnswerView = null;
  }
}
