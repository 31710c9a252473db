/*
 * Connects the views of a completed-order row to the matching fields of
 * OrderCompleteAdapter.ViewHolder, and releases them again. The constructor looks up each field's
 * view by id inside the row and assigns it. unbind sets those same fields to null and can succeed
 * only once.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class OrderCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCompleteAdapter.ViewHolder target;

  @UiThread
  public OrderCompleteAdapter$ViewHolder_ViewBinding(OrderCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from the row or
    // the view is not the expected class, so the row layout must contain all eight ids.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", AspectRatioImageView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tvPayStyle'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvPayDatetime = Utils.findRequiredViewAsType(source, R.id.tv_pay_datetime, "field 'tvPayDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompleteAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.ivCoursePic = null;
    target.layoutGoods = null;
    target.tvCourseName = null;
    target.tvOrderDes = null;
    target.tvPayStyle = null;
    target.tvPayTotal = null;
    target.tvPayDatetime = null;
  }
}
