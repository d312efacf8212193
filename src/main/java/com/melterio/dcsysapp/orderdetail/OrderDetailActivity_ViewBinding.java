/*
 * Binds the order-detail activity's view fields to the views in its layout and sends clicks on
 * seven of them to the activity's one onViewClicked handler. The constructor fills each field by
 * looking up a layout id under a root view. Each lookup fails with an exception naming the field
 * if the id is missing or the view has the wrong type, so the layout and the activity's fields
 * must stay in step. The clickable views are also kept in this object so unbind can detach their
 * listeners later. unbind must run exactly once, and a second call throws.
 */
package com.melterio.dcsysapp.orderdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Each of the seven private View fields below keeps a clickable view so unbind can remove its
   * listener. They do not hold the other bound views.
   */
  private View llStoreView;

  private View btnDeleteView;

  private View btnCancelView;

  private View btnCheckOutView;

  private View btnReviewView;

  private View llFjctMoreView;

  private View ivFinishView;

  /**
   * Searches the window's decor view. This works only after the activity has set its content view,
   * otherwise every required lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched. findRequiredView throws
   * IllegalStateException if the id is not found, and castView or findRequiredViewAsType throw if
   * the view is not of the requested class. The message carries the quoted field description.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved in the
    // matching private field for unbind, and then given a listener.
    View view;
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", CircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    // All seven listeners call the same target.onViewClicked(v), so the activity must tell the
    // views apart by v. The debouncing listener drops rapid repeat clicks before they reach the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type at that id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rvCartList = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'rvCartList'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Delete, cancel, check-out and review buttons follow the same four-step pattern as llStore,
    // each with its own saved field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btnCheckOut' and method 'onViewClicked'");
    target.btnCheckOut = Utils.castView(view, R.id.btn_check_out, "field 'btnCheckOut'", Button.class);
    btnCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onViewClicked'");
    target.btnReview = Utils.castView(view, R.id.btn_review, "field 'btnReview'", Button.class);
    btnReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views without a click handler are bound directly with findRequiredViewAsType,
    // with no saved reference and no listener to clear later.
    target.tvZhuohao = Utils.findRequiredViewAsType(source, R.id.tv_zhuohao, "field 'tvZhuohao'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llDingdanshijian = Utils.findRequiredViewAsType(source, R.id.ll_dingdanshijian, "field 'llDingdanshijian'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.llDingdanhao = Utils.findRequiredViewAsType(source, R.id.ll_dingdanhao, "field 'llDingdanhao'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_beizhu, "field 'llBeizhu'", LinearLayout.class);
    // Untyped lookup, like target.view. The same holds for the other v-prefixed fields below.
    target.vBeizhu = Utils.findRequiredView(source, R.id.v_beizhu, "field 'vBeizhu'");
    target.llZhuohao = Utils.findRequiredViewAsType(source, R.id.ll_zhuohao, "field 'llZhuohao'", LinearLayout.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvColon = Utils.findRequiredViewAsType(source, R.id.tv_colon, "field 'tvColon'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // The image inside the expandable row is bound without a listener. Clicks are taken by the
    // llFjctMore container bound next.
    target.ivFjctMore = Utils.findRequiredViewAsType(source, R.id.iv_fjct_more, "field 'ivFjctMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjct_more, "field 'llFjctMore' and method 'onViewClicked'");
    target.llFjctMore = Utils.castView(view, R.id.ll_fjct_more, "field 'llFjctMore'", LinearLayout.class);
    llFjctMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_more_status, "field 'tvMoreStatus'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The finish image is the last clickable view. It reaches onViewClicked like the buttons do.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.imageView14 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView14'", ImageView.class);
    target.vZhuohao = Utils.findRequiredView(source, R.id.v_zhuohao, "field 'vZhuohao'");
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tv_jujue, "field 'tvJujue'", TextView.class);
    target.llJujue = Utils.findRequiredViewAsType(source, R.id.ll_jujue, "field 'llJujue'", LinearLayout.class);
    target.vJujue = Utils.findRequiredView(source, R.id.v_jujue, "field 'vJujue'");
    target.tvAddressPrice = Utils.findRequiredViewAsType(source, R.id.tv_address_price, "field 'tvAddressPrice'", TextView.class);
    target.llAddressPrice = Utils.findRequiredViewAsType(source, R.id.ll_address_price, "field 'llAddressPrice'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.vAddress = Utils.findRequiredView(source, R.id.v_address, "field 'vAddress'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.vPhone = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.vUserName = Utils.findRequiredView(source, R.id.v_user_name, "field 'vUserName'");
  }

  /**
   * Clears this object's target first, so a second call fails at the guard instead of touching
   * fields twice. It then nulls every bound field so the activity no longer holds the views.
   * Finally it detaches the seven listeners.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against double unbind, which would otherwise dereference the already-nulled
    // click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A field added to the binding must also be
    // cleared in this list.
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.llStore = null;
    target.view = null;
    target.rvCartList = null;
    target.tvPrice = null;
    target.btnDelete = null;
    target.btnCancel = null;
    target.btnCheckOut = null;
    target.btnReview = null;
    target.tvZhuohao = null;
    target.tvTime = null;
    target.llDingdanshijian = null;
    target.tvOrderId = null;
    target.llDingdanhao = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.tvStatus = null;
    target.tvBeizhu = null;
    target.llBeizhu = null;
    target.vBeizhu = null;
    target.llZhuohao = null;
    target.tvMinute = null;
    target.tvColon = null;
    target.tvSeconds = null;
    target.llTime = null;
    target.ivFjctMore = null;
    target.llFjctMore = null;
    target.tvMoreStatus = null;
    target.imageView = null;
    target.ivFinish = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.imageView14 = null;
    target.vZhuohao = null;
    target.tvJujue = null;
    target.llJujue = null;
    target.vJujue = null;
    target.tvAddressPrice = null;
    target.llAddressPrice = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.vAddress = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.vPhone = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.vUserName = null;

    // The anonymous listeners capture the final target parameter. Removing them stops the views
    // from keeping the activity reachable after unbind.
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCheckOutView.setOnClickListener(null);
    btnCheckOutView = null;
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
    llFjctMoreView.setOnClickListener(null);
    llFjctMoreView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
