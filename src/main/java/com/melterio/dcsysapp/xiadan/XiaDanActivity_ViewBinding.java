/*
 * Looks up each view of a XiaDanActivity layout by id and writes it into the activity's fields,
 * then sends clicks on four of those views to the activity's single onViewClicked method. The
 * constructor does every lookup in one pass, and a missing id or a view of the wrong type makes
 * Utils throw with the quoted field description. Views that get a click listener are also kept in
 * this object's own fields so that unbind can remove their listeners later. unbind works only
 * once: it clears target first and throws IllegalStateException on any second call.
 */
package com.melterio.dcsysapp.xiadan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class XiaDanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private XiaDanActivity target;

  /**
   * Kept apart from target.llQucanshijian so unbind can still reach the view and clear its
   * listener after the target's fields have been nulled; the other three View fields serve the
   * same purpose.
   */
  private View llQucanshijianView;

  private View querenxiadanView;

  private View llFjctMoreView;

  private View llDeliveryAddressView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs, or the required lookups throw.
   */
  public XiaDanActivity_ViewBinding(XiaDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XiaDanActivity_ViewBinding(final XiaDanActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvCartList = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'rvCartList'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvQucanshijian = Utils.findRequiredViewAsType(source, R.id.tv_qucanshijian, "field 'tvQucanshijian'", TextView.class);
    // Shared temporary: each clickable view is first found untyped so the same reference can
    // receive the listener, be saved for unbind and be cast into the target field.
    View view;
    // The description names both the field and the method so a failed lookup reports which binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.ll_qucanshijian, "field 'llQucanshijian' and method 'onViewClicked'");
    target.llQucanshijian = Utils.castView(view, R.id.ll_qucanshijian, "field 'llQucanshijian'", LinearLayout.class);
    llQucanshijianView = view;
    // DebouncingOnClickListener drops a click that closely follows another, and hands on the
    // clicked view, so onViewClicked must tell the four sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDingdanbeizhu = Utils.findRequiredViewAsType(source, R.id.ll_dingdanbeizhu, "field 'llDingdanbeizhu'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.querenxiadan, "field 'querenxiadan' and method 'onViewClicked'");
    target.querenxiadan = Utils.castView(view, R.id.querenxiadan, "field 'querenxiadan'", Button.class);
    querenxiadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", TextView.class);
    target.tvZhuohao = Utils.findRequiredViewAsType(source, R.id.tv_zhuohao, "field 'tvZhuohao'", TextView.class);
    target.llZhuohao = Utils.findRequiredViewAsType(source, R.id.ll_zhuohao, "field 'llZhuohao'", LinearLayout.class);
    // Bound as a plain View with no type check, since the field only needs View.
    target.viewZhuohao = Utils.findRequiredView(source, R.id.view_zhuohao, "field 'viewZhuohao'");
    target.ivFjctMore = Utils.findRequiredViewAsType(source, R.id.iv_fjct_more, "field 'ivFjctMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjct_more, "field 'llFjctMore' and method 'onViewClicked'");
    target.llFjctMore = Utils.castView(view, R.id.ll_fjct_more, "field 'llFjctMore'", LinearLayout.class);
    llFjctMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_more_status, "field 'tvMoreStatus'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.vDeliveryAddress = Utils.findRequiredView(source, R.id.v_delivery_address, "field 'vDeliveryAddress'");
    view = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress' and method 'onViewClicked'");
    target.llDeliveryAddress = Utils.castView(view, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    llDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vDeliveryPrice = Utils.findRequiredView(source, R.id.v_delivery_price, "field 'vDeliveryPrice'");
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.llDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.ll_delivery_price, "field 'llDeliveryPrice'", LinearLayout.class);
  }

  /**
   * Reads and nulls target before clearing anything, so a second call fails on the state check
   * rather than with a NullPointerException on the already-cleared click views.
   */
  @Override
  public void unbind() {
    XiaDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected even if the activity
    // object itself stays alive.
    target.toolBar = null;
    target.rvCartList = null;
    target.tvPrice = null;
    target.tvQucanshijian = null;
    target.llQucanshijian = null;
    target.llDingdanbeizhu = null;
    target.nestedScrollView = null;
    target.querenxiadan = null;
    target.etBeizhu = null;
    target.tvZhuohao = null;
    target.llZhuohao = null;
    target.viewZhuohao = null;
    target.ivFjctMore = null;
    target.llFjctMore = null;
    target.tvMoreStatus = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radioGroup = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.vDeliveryAddress = null;
    target.llDeliveryAddress = null;
    target.vDeliveryPrice = null;
    target.tvDeliveryPrice = null;
    target.llDeliveryPrice = null;

    // Listeners are removed through the saved views because the target's fields were nulled above;
    // removing them also releases the anonymous listeners' hold on the activity.
    llQucanshijianView.setOnClickListener(null);
    llQucanshijianView = null;
    querenxiadanView.setOnClickListener(null);
    querenxiadanView = null;
    llFjctMoreView.setOnClickListener(null);
    llFjctMoreView = null;
    llDeliveryAddressView.setOnClickListener(null);
    llDeliveryAddressView = null;
  }
}
