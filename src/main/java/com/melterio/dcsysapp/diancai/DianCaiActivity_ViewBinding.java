/*
 * Binds DianCaiActivity's cart, list, toolbar and search views. Eight clickable views get
 * debouncing listeners that forward to onViewClicked(View), and each of these views is also kept
 * in a private field. unbind() nulls the activity fields and then removes the listeners through
 * those kept references, so after unbind neither side holds the other.
 */
package com.melterio.dcsysapp.diancai;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kunminx.linkage.LinkageRecyclerView;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds DianCaiActivity's views and sends every click it names to onViewClicked(View); unbind()
 * clears the fields and removes the listeners again.
 */
public class DianCaiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null afterwards marks the binding as spent.
   */
  private DianCaiActivity target;

  /**
   * Each ...ClickView field keeps the view that got a listener, so unbind() can remove it after
   * the activity fields are nulled.
   */
  private View btnShoppingCartClickView;

  private View btnQuerenxiadanClickView;

  private View llToolbarClickView;

  private View llSearchClickView;

  private View vDimissClickView;

  private View tvClearClickView;

  private View ivClearClickView;

  private View ivCloseClickView;

  public DianCaiActivity_ViewBinding(DianCaiActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DianCaiActivity_ViewBinding(final DianCaiActivity target, View source) {
    this.target = target;

    // Temporary for views that are both assigned to a field and given a click listener.
    View view;
    // A missing id or a view of the wrong type throws, naming the field in the message.
    target.linkage = Utils.findRequiredViewAsType(source, R.id.linkage, "field 'linkage'", LinkageRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up untyped first so the same view can be cast for the field and also kept for its
    // listener; the message names both field and method.
    view = Utils.findRequiredView(source, R.id.btn_shopping_cart, "field 'btnShoppingCart' and method 'onViewClicked'");
    target.btnShoppingCart = Utils.castView(view, R.id.btn_shopping_cart, "field 'btnShoppingCart'", Button.class);
    btnShoppingCartClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its enabled flag is
    // re-posted, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and cast.
    target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
    target.flHeight = Utils.findRequiredViewAsType(source, R.id.fl_height, "field 'flHeight'", FrameLayout.class);
    target.flShopCart = Utils.findRequiredViewAsType(source, R.id.fl_shop_cart, "field 'flShopCart'", FrameLayout.class);
    target.shopCartNum = Utils.findRequiredViewAsType(source, R.id.shopCartNum, "field 'shopCartNum'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_querenxiadan, "field 'btnQuerenxiadan' and method 'onViewClicked'");
    target.btnQuerenxiadan = Utils.castView(view, R.id.btn_querenxiadan, "field 'btnQuerenxiadan'", Button.class);
    btnQuerenxiadanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vAnim = Utils.findRequiredViewAsType(source, R.id.v_anim, "field 'vAnim'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar' and method 'onViewClicked'");
    target.llToolbar = Utils.castView(view, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    llToolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.lottieShoppingCar = Utils.findRequiredViewAsType(source, R.id.lottie_shopping_car, "field 'lottieShoppingCar'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View with no cast and no listener.
    target.vHeightDismiss = Utils.findRequiredView(source, R.id.v_height_dismiss, "field 'vHeightDismiss'");
    view = Utils.findRequiredView(source, R.id.v_dimiss, "field 'vDimiss' and method 'onViewClicked'");
    // The view is assigned uncast because the field is a plain View.
    target.vDimiss = view;
    vDimissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the text and the icon inside this row are clickable, not the row itself.
    target.llClearCart = Utils.findRequiredViewAsType(source, R.id.ll_clear_cart, "field 'llClearCart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icon and text of the clear row have separate listeners that both go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; its view is released in unbind().
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second call throws instead
    // of running twice.
    DianCaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field of the activity is nulled, including the ones without listeners.
    target.linkage = null;
    target.refreshLayout = null;
    target.btnShoppingCart = null;
    target.rvShopCar = null;
    target.flHeight = null;
    target.flShopCart = null;
    target.shopCartNum = null;
    target.totalPrice = null;
    target.btnQuerenxiadan = null;
    target.vAnim = null;
    target.llToolbar = null;
    target.ivToolbar = null;
    target.lottieShoppingCar = null;
    target.llSearch = null;
    target.vHeightDismiss = null;
    target.vDimiss = null;
    target.llClearCart = null;
    target.tvClear = null;
    target.ivClear = null;
    target.ivClose = null;

    // Listeners are removed through the stored views, because the activity fields were already
    // nulled above.
    btnShoppingCartClickView.setOnClickListener(null);
    btnShoppingCartClickView = null;
    btnQuerenxiadanClickView.setOnClickListener(null);
    btnQuerenxiadanClickView = null;
    llToolbarClickView.setOnClickListener(null);
    llToolbarClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    vDimissClickView.setOnClickListener(null);
    vDimissClickView = null;
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
