/*
 * Connects an OrderFragment to its inflated layout. The constructor finds eight views by id, casts
 * each one to its expected type and stores it in the fragment's fields. It also wires the sign-in
 * button to the fragment's no-argument onViewClicked. unbind must be called once after use: it
 * clears those fields and removes the button's listener, so the layout no longer holds the
 * fragment.
 */
package com.melterio.dcsysapp.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept only so unbind can detach the click listener. The fragment's own btnSignIn field is
   * nulled separately.
   */
  private View btnSignInView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'ivHeight'", ImageView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'llTitle'", LinearLayout.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    // The button is found once as a plain View, so the same reference serves the typed field, the
    // listener and the unbind cleanup.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.signInGuideline = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'signInGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeight = null;
    target.rvOrderList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ivSignIn = null;
    target.btnSignIn = null;
    target.signInGuideline = null;

    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
  }
}
