/*
 * Binds the fragment's rvCoupon field to the rv_coupon view under the given root, throwing if it
 * is missing or of the wrong type. unbind nulls the field and throws if called a second time.
 */
package com.melterio.dcsysapp.storeentrancelist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class OrderConfirm_ViewBinding implements Unbinder {
  private OrderConfirm target;

  public OrderConfirm_ViewBinding(OrderConfirm target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
  }
}
