/*
 * Connects CouponFragmentExpired's rvCoupon field to the rv_coupon view of the inflated layout and
 * later disconnects it. ButterKnife.bind in the fragment creates this object and returns it as the
 * Unbinder.
 */
package com.melterio.dcsysapp.coupon.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class CouponFragmentExpired_ViewBinding implements Unbinder {
  private CouponFragmentExpired target;

  @UiThread
  public CouponFragmentExpired_ViewBinding(CouponFragmentExpired target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or has
    // another type.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragmentExpired target = this.target;
    // target is cleared before rvCoupon is nulled, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
  }
}
