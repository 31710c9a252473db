package com.valtelin.birdcampus.ui.mycenter;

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

  private View layoutEditUserClickedView;
  private View operateMsgClickedView;
  private View operateTimetableClickedView;
  private View operateBlackboardCollectedClickedView;
  private View operateAttentionQuestionClickedView;
  private View operateAttentionSubjectClickedView;
  private View operateSystemSettingClickedView;
  private View operateCouponClickedView;
  private View operateCourseListClickedView;
  private View operateCourseOrderClickedView;
  private View operateCollectedAnswerClickedView;
  private View operateMyAnswerClickedView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_edit_user, "field 'layoutEditUser' and method 'onViewClicked'");
    target.layoutEditUser = Utils.castView(view, R.id.layout_edit_user, "field 'layoutEditUser'", LinearLayout.class);
    layoutEditUserClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_msg, "field 'operationItemMsgView' and method 'onOperateMsgViewClicked'");
    target.operationItemMsgView = Utils.castView(view, R.id.operate_msg, "field 'operationItemMsgView'", OperationItemMsgView.class);
    operateMsgClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateMsgViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_timetable, "field 'operateTimetable' and method 'onOPerateTimetableViewClicked'");
    target.operateTimetable = Utils.castView(view, R.id.operate_timetable, "field 'operateTimetable'", OperationItemView.class);
    operateTimetableClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOPerateTimetableViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_blackboard_collected, "field 'operateBlackboardCollected' and method 'onOperateBlackboardClicked'");
    target.operateBlackboardCollected = Utils.castView(view, R.id.operate_blackboard_collected, "field 'operateBlackboardCollected'", OperationItemView.class);
    operateBlackboardCollectedClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBlackboardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_attention_question, "field 'operateAttentionQuestion' and method 'onOperateFollowQuestion'");
    target.operateAttentionQuestion = Utils.castView(view, R.id.operate_attention_question, "field 'operateAttentionQuestion'", OperationItemView.class);
    operateAttentionQuestionClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateFollowQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_attention_subject, "field 'operateAttentionSubject' and method 'onOperateSubjectAttentionClicked'");
    target.operateAttentionSubject = Utils.castView(view, R.id.operate_attention_subject, "field 'operateAttentionSubject'", OperationItemView.class);
    operateAttentionSubjectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateSubjectAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_system_setting, "field 'operateSystemSetting' and method 'onOperateSystemSetting'");
    target.operateSystemSetting = Utils.castView(view, R.id.operate_system_setting, "field 'operateSystemSetting'", OperationItemView.class);
    operateSystemSettingClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateSystemSetting();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.operate_coupon, "method 'onOperateCouponViewClicked'");
    operateCouponClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCouponViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_course_list, "method 'onOperateCourseListClicked'");
    operateCourseListClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCourseListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_course_order, "method 'onOperateCourseOrderClicked'");
    operateCourseOrderClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCourseOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_collected_answer, "method 'onOperateCollectedAnswerViewClicked'");
    operateCollectedAnswerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCollectedAnswerViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_my_answer, "method 'onOperateMyAnswerViewClicked'");
    operateMyAnswerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateMyAnswerViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    layoutEditUserClickedView.setOnClickListener(null);
    layoutEditUserClickedView = null;
    operateMsgClickedView.setOnClickListener(null);
    operateMsgClickedView = null;
    operateTimetableClickedView.setOnClickListener(null);
    operateTimetableClickedView = null;
    operateBlackboardCollectedClickedView.setOnClickListener(null);
    operateBlackboardCollectedClickedView = null;
    operateAttentionQuestionClickedView.setOnClickListener(null);
    operateAttentionQuestionClickedView = null;
    operateAttentionSubjectClickedView.setOnClickListener(null);
    operateAttentionSubjectClickedView = null;
    operateSystemSettingClickedView.setOnClickListener(null);
    operateSystemSettingClickedView = null;
    operateCouponClickedView.setOnClickListener(null);
    operateCouponClickedView = null;
    operateCourseListClickedView.setOnClickListener(null);
    operateCourseListClickedView = null;
    operateCourseOrderClickedView.setOnClickListener(null);
    operateCourseOrderClickedView = null;
    operateCollectedAnswerClickedView.setOnClickListener(null);
    operateCollectedAnswerClickedView = null;
    operateMyAnswerClickedView.setOnClickListener(null);
    operateMyAnswerClickedView = null;
  }
}
