/*
 * Connects the eight view fields of an OrderIncompleteAdapter.ViewHolder to the children of one
 * inflated row, and later clears them. The constructor looks up each id in the row and casts it to
 * the field's type. unbind nulls every field and may be called only once.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class OrderIncompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderIncompleteAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from the row or the
   * view has a different type. The row layout must therefore contain all eight ids.
   */
  @UiThread
  public OrderIncompleteAdapter$ViewHolder_ViewBinding(
      OrderIncompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", LinearLayout.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", AspectRatioImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.btnDeleteOrder = Utils.findRequiredViewAsType(source, R.id.btn_delete_order, "field 'btnDeleteOrder'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind fails fast with
    // IllegalStateException instead of running again.
    OrderIncompleteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.layoutGoods = null;
    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvOrderDes = null;
    target.tvPayMoney = null;
    target.btnDeleteOrder = null;
    target.btnPay = null;
  }
}
