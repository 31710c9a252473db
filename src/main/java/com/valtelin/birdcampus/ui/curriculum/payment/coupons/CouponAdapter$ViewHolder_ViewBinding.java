/*
 * Binds the five coupon-row TextViews of a CouponAdapter.ViewHolder from a row view and clears
 * them again; the constructor fills the holder's fields, and unbind may be called only once
 * afterward.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to TextView; the quoted field
    // name describes the field in the error raised when the id is absent.
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvLimit'", TextView.class);
    target.tvCouponNam = Utils.findRequiredViewAsType(source, R.id.tv_coupon_nam, "field 'tvCouponNam'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.tvCouponData = Utils.findRequiredViewAsType(source, R.id.tv_coupon_data, "field 'tvCouponData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponAmount = null;
    target.tvLimit = null;
    target.tvCouponNam = null;
    target.tvCouponDes = null;
    target.tvCouponData = null;
  }
}
