/*
 * Looks up each view the search-food screen needs inside a root view, stores it in a field of the
 * activity, and sends clicks on nine of those views to the activity's single onViewClicked
 * handler. Each lookup throws when its id is missing from the searched layout, so the constructor
 * only works once the activity's content has been set. unbind reverses the work: it clears the
 * activity's view fields, then detaches the listeners through the nine click-view fields kept here
 * for that purpose. unbind may be called only once.
 */
package com.melterio.dcsysapp.searchfood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melterio.dcsysapp.R;

public class SearchFoodActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SearchFoodActivity target;

  /**
   * Each ...ClickView field keeps the view that received a click listener, so unbind can still
   * detach the listener after the matching field in the activity has been nulled.
   */
  private View ivDeleteClickView;

  private View ivFinishClickView;

  private View tvSearchClickView;

  private View btnShoppingCartClickView;

  private View btnQuerenxiadanClickView;

  private View llToolbarClickView;

  private View vDimissClickView;

  private View llClearCartClickView;

  private View tvClearClickView;

  public SearchFoodActivity_ViewBinding(SearchFoodActivity target) {
    // The decor view is the window's root, so every view in the activity's content is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  public SearchFoodActivity_ViewBinding(final SearchFoodActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws IllegalStateException naming
    // the quoted field. A layout change therefore fails here rather than as a later
    // NullPointerException.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // A clickable view is fetched untyped first, so the same reference can be cast into the
    // activity field and also kept for listener removal. The description names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    // The DebouncingOnClickListener drops rapid repeat taps. Every listener in this constructor
    // forwards to the same onViewClicked, which must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_shopping_cart, "field 'btnShoppingCart' and method 'onViewClicked'");
    target.btnShoppingCart = Utils.castView(view, R.id.btn_shopping_cart, "field 'btnShoppingCart'", Button.class);
    btnShoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_querenxiadan, "field 'btnQuerenxiadan' and method 'onViewClicked'");
    target.btnQuerenxiadan = Utils.castView(view, R.id.btn_querenxiadan, "field 'btnQuerenxiadan'", Button.class);
    btnQuerenxiadanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieShoppingCar = Utils.findRequiredViewAsType(source, R.id.lottie_shopping_car, "field 'lottieShoppingCar'", LottieAnimationView.class);
    target.shopCartNum = Utils.findRequiredViewAsType(source, R.id.shopCartNum, "field 'shopCartNum'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.flShopCart = Utils.findRequiredViewAsType(source, R.id.fl_shop_cart, "field 'flShopCart'", FrameLayout.class);
    // vHeightDismiss is stored as a plain View, so no cast or type check is applied.
    target.vHeightDismiss = Utils.findRequiredView(source, R.id.v_height_dismiss, "field 'vHeightDismiss'");
    target.flHeight = Utils.findRequiredViewAsType(source, R.id.fl_height, "field 'flHeight'", FrameLayout.class);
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
    // Like vHeightDismiss, vDimiss is a plain View, so castView is skipped and the found view goes
    // straight into the field.
    view = Utils.findRequiredView(source, R.id.v_dimiss, "field 'vDimiss' and method 'onViewClicked'");
    target.vDimiss = view;
    vDimissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cart, "field 'llClearCart' and method 'onViewClicked'");
    target.llClearCart = Utils.castView(view, R.id.ll_clear_cart, "field 'llClearCart'", LinearLayout.class);
    llClearCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
    // vAnim is the last lookup; any id missing from the layout will already have thrown before the
    // binding finished.
    target.vAnim = Utils.findRequiredViewAsType(source, R.id.v_anim, "field 'vAnim'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing starts, so a repeated call sees
    // null and throws instead of clearing twice.
    SearchFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object is
    // still referenced.
    target.etSearch = null;
    target.ivDelete = null;
    target.ivFinish = null;
    target.tvSearch = null;
    target.rvSearch = null;
    target.btnShoppingCart = null;
    target.btnQuerenxiadan = null;
    target.lottieShoppingCar = null;
    target.shopCartNum = null;
    target.totalPrice = null;
    target.flShopCart = null;
    target.vHeightDismiss = null;
    target.flHeight = null;
    target.llToolbar = null;
    target.ivToolbar = null;
    target.vDimiss = null;
    target.ivClear = null;
    target.tvClear = null;
    target.llClearCart = null;
    target.rvShopCar = null;
    target.vAnim = null;

    // Each anonymous listener holds target. Removing the listeners stops the views from keeping
    // the activity reachable, and nulling the fields here drops this binding's own references.
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    ivFinishClickView.setOnClickListener(null);
    ivFinishClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    btnShoppingCartClickView.setOnClickListener(null);
    btnShoppingCartClickView = null;
    btnQuerenxiadanClickView.setOnClickListener(null);
    btnQuerenxiadanClickView = null;
    llToolbarClickView.setOnClickListener(null);
    llToolbarClickView = null;
    vDimissClickView.setOnClickListener(null);
    vDimissClickView = null;
    llClearCartClickView.setOnClickListener(null);
    llClearCartClickView = null;
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;
  }
}
