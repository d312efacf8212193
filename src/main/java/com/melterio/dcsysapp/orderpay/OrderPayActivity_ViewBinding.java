/*
 * Looks up the pay screen's views by resource id under a root view and writes each one into a
 * field of the activity. Ten of them also get a click listener that forwards the click to the
 * activity's onViewClicked, passing the clicked view as the argument. The constructor must run
 * after the activity's layout is set, because each lookup is required and fails at once if the id
 * is missing or the view has another type. The ten clickable views are also kept in this object's
 * own fields, so unbind() can detach their listeners after the activity's fields are nulled.
 */
package com.melterio.dcsysapp.orderpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melterio.dcsysapp.R;

/**
 * Binds the views of OrderPayActivity and routes the pay rows, the pay button and the close icon to
 * onViewClicked; unbind() reverses every assignment.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value here is what marks the
   * bindings as already released.
   */
  private OrderPayActivity target;

  /**
   * Keeps the close icon separate from target.ivFinish, so its listener can still be removed in
   * unbind() after the activity's field is cleared; the nine fields below follow the same pattern
   * for the rows and the pay button.
   */
  private View ivFinishView;

  private View llWechatView;

  private View llZhifubaoView;

  private View llPaypalView;

  private View llYinlianView;

  private View llKuaijiepayView;

  private View llKuaijiepay2View;

  private View llXianjinView;

  private View llXianjintestView;

  private View btnPayView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; call it only after setContentView, or the required lookups fail.
   */
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; target is final because the anonymous listeners below
   * capture it.
   */
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description string, when no view
    // with the id exists under source, so a layout that drops an id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the view
    // is of another type.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept here,
    // since unbind() only needs to null the activity's fields for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Same pattern as the close icon: lookup, cast to LinearLayout, kept for unbind(), and the
    // click sent to onViewClicked with this row as the argument.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paypal, "field 'llPaypal' and method 'onViewClicked'");
    target.llPaypal = Utils.castView(view, R.id.ll_paypal, "field 'llPaypal'", LinearLayout.class);
    llPaypalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinlian, "field 'llYinlian' and method 'onViewClicked'");
    target.llYinlian = Utils.castView(view, R.id.ll_yinlian, "field 'llYinlian'", LinearLayout.class);
    llYinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kuaijiepay, "field 'llKuaijiepay' and method 'onViewClicked'");
    target.llKuaijiepay = Utils.castView(view, R.id.ll_kuaijiepay, "field 'llKuaijiepay'", LinearLayout.class);
    llKuaijiepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kuaijiepay2, "field 'llKuaijiepay2' and method 'onViewClicked'");
    target.llKuaijiepay2 = Utils.castView(view, R.id.ll_kuaijiepay2, "field 'llKuaijiepay2'", LinearLayout.class);
    llKuaijiepay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianjin, "field 'llXianjin' and method 'onViewClicked'");
    target.llXianjin = Utils.castView(view, R.id.ll_xianjin, "field 'llXianjin'", LinearLayout.class);
    llXianjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xianjintest, "field 'llXianjintest' and method 'onViewClicked'");
    target.llXianjintest = Utils.castView(view, R.id.ll_xianjintest, "field 'llXianjintest'", LinearLayout.class);
    llXianjintestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is cast to Button rather than LinearLayout, and its clicks reach the same
    // onViewClicked as the rows and the close icon.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and the plain views are bound by id only; view1 to view8 stay typed as
    // View, so no cast check runs on them.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", RadioButton.class);
    target.radio6 = Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radio6'", RadioButton.class);
    target.radio7 = Utils.findRequiredViewAsType(source, R.id.radio7, "field 'radio7'", RadioButton.class);
    target.radio8 = Utils.findRequiredViewAsType(source, R.id.radio8, "field 'radio8'", RadioButton.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvColon = Utils.findRequiredViewAsType(source, R.id.tv_colon, "field 'tvColon'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second call finds target null and throws, so unbind() can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object stays alive.
    target.ivFinish = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.lottieAnimationView = null;
    target.tvMoney = null;
    target.llWechat = null;
    target.llZhifubao = null;
    target.llPaypal = null;
    target.llYinlian = null;
    target.llKuaijiepay = null;
    target.llKuaijiepay2 = null;
    target.llXianjin = null;
    target.llXianjintest = null;
    target.btnPay = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radio6 = null;
    target.radio7 = null;
    target.radio8 = null;
    target.ll1 = null;
    target.tvMinute = null;
    target.tvColon = null;
    target.tvSeconds = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
    target.view8 = null;

    // Removing each listener drops the anonymous listener and the target it captured, so the views
    // no longer reference the activity; this step needs the private fields because the activity's
    // own fields are already null.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llPaypalView.setOnClickListener(null);
    llPaypalView = null;
    llYinlianView.setOnClickListener(null);
    llYinlianView = null;
    llKuaijiepayView.setOnClickListener(null);
    llKuaijiepayView = null;
    llKuaijiepay2View.setOnClickListener(null);
    llKuaijiepay2View = null;
    llXianjinView.setOnClickListener(null);
    llXianjinView = null;
    llXianjintestView.setOnClickListener(null);
    llXianjintestView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
