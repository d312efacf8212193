/*
 * Connects WalletDetailActivity's view fields to the views of its layout, and releases them again.
 * A constructor looks up each view by id below a source view and stores it in the matching field
 * of the activity. unbind later sets each of those fields back to null. The one-argument
 * constructor searches the window's decor view, so it can only find the views after the content
 * view is set.
 */
package com.melterio.dcsysapp.walletdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: the id must exist below source and have the given type, and the
    // quoted text names the field when the lookup fails.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.rvWalletDetail = Utils.findRequiredViewAsType(source, R.id.rv_wallet_detail, "field 'rvWalletDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.refreshLayout = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvJine = null;
    target.rvWalletDetail = null;
  }
}
