/*
 * Binds the views of StoreDetailActivity's layout to the activity's fields and sends clicks on
 * eighteen of those views to the activity's onViewClicked method, as ButterKnife's Unbinder. The
 * constructor looks up each view by its R.id under a root view, casts it to the declared widget
 * type and stores it in the activity. A missing or wrongly typed view makes the constructor throw,
 * so the layout and the activity's fields must stay in step. Each clickable view is also kept in a
 * field of this binding, so unbind can still detach its listener after it has nulled the
 * activity's fields. unbind may run once per binding; a second call throws.
 */
package com.melterio.dcsysapp.storedetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

/**
 * Holds the activity and the clickable views from construction until unbind; each instance
 * supports exactly one successful unbind.
 */
public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how unbind knows it
   * has already run.
   */
  private StoreDetailActivity target;

  /**
   * Keeps the untyped View whose listener was installed, apart from target.ivDianhua, so unbind
   * can still reach it after the activity's fields are nulled; each field below ending in
   * ClickView does the same for its view.
   */
  private View dianhuaClickView;

  private View refreshClickView;

  private View quhaoClickView;

  private View xiangceClickView;

  private View yonghupinglunClickView;

  private View finishClickView;

  private View addPhotoClickView;

  private View photo1ClickView;

  private View photo2ClickView;

  private View photo3ClickView;

  private View llAddPhotoClickView;

  private View addReviewClickView;

  private View llAddReviewClickView;

  private View daohangClickView;

  private View favouriteClickView;

  private View shareClickView;

  private View diancanClickView;

  /**
   * Refers to the ll_fjct_more container, not iv_fjct_more; only the container gets a click
   * listener.
   */
  private View fjctMoreClickView;

  /**
   * Binds against the window's decor view, which holds the activity's whole view tree, so it only
   * works once the content view has been set; before that the lookups find nothing and the first
   * required view throws.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup is required: if an id is absent,
   * findRequiredView or findRequiredViewAsType throws IllegalStateException and construction
   * stops. Fields assigned before that point keep their views and the rest stay as they were. For
   * example, a layout without R.id.iv_refresh fails after tvDengdaiNumber is set and before
   * ivRefresh is.
   */
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view. It carries the untyped View from the lookup
    // to the cast, the listener and the matching ClickView field.
    View view;
    // Plain bindings pass a description such as field 'appbarLayoutToolbar', so a failed lookup or
    // cast names the activity field in its message. Lookup and cast happen in one call here
    // because no listener is needed.
    target.appbarLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.appbar_layout_toolbar, "field 'appbarLayoutToolbar'", Toolbar.class);
    target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'collapseLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.tvDianpudizhi = Utils.findRequiredViewAsType(source, R.id.tv_dianpudizhi, "field 'tvDianpudizhi'", TextView.class);
    target.llDaohang = Utils.findRequiredViewAsType(source, R.id.ll_daohang, "field 'llDaohang'", LinearLayout.class);
    // Clickable views take two steps. findRequiredView returns the untyped View, which is cast for
    // the activity field but kept as a View for the listener and for dianhuaClickView. The
    // description names both the field and onViewClicked, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_dianhua, "field 'ivDianhua' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the view with this id is not an
    // ImageView, for example if the layout declares it as a Button.
    target.ivDianhua = Utils.castView(view, R.id.iv_dianhua, "field 'ivDianhua'", ImageView.class);
    dianhuaClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while it is disabled. ButterKnife shares
    // that flag across all such listeners and turns it back on by posting to the main thread. So a
    // second tap on any clickable view here before that post runs is ignored, even when it lands
    // on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked and passes the clicked
        // view, which is all that method gets to tell the eighteen sources apart. The anonymous
        // listener captures target, so it holds the activity until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // The declared type must match the layout: AutoFitTextView here, while the neighbouring
    // textView3 is a plain TextView. A mismatch in either place makes the cast fail at bind time.
    target.tvYingyeshijian = Utils.findRequiredViewAsType(source, R.id.tv_yingyeshijian, "field 'tvYingyeshijian'", AutoFitTextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvCantingleixing = Utils.findRequiredViewAsType(source, R.id.tv_cantingleixing, "field 'tvCantingleixing'", AutoFitTextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvRenjunxiaofei = Utils.findRequiredViewAsType(source, R.id.tv_renjunxiaofei, "field 'tvRenjunxiaofei'", AutoFitTextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvZhifufangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifufangshi, "field 'tvZhifufangshi'", AutoFitTextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvDianpudianhua = Utils.findRequiredViewAsType(source, R.id.tv_dianpudianhua, "field 'tvDianpudianhua'", AutoFitTextView.class);
    target.progressViewCircleSmall = Utils.findRequiredViewAsType(source, R.id.progressView_circle_small, "field 'progressViewCircleSmall'", CircleProgressView.class);
    // hpv5 down to hpv1 are bound alongside textView7 to textView11. The order of lookups does not
    // change the result; it only decides which id is reported when several are missing, since only
    // the first failure is thrown.
    target.hpv5 = Utils.findRequiredViewAsType(source, R.id.hpv_5, "field 'hpv5'", HorizontalProgressView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.hpv4 = Utils.findRequiredViewAsType(source, R.id.hpv_4, "field 'hpv4'", HorizontalProgressView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.hpv3 = Utils.findRequiredViewAsType(source, R.id.hpv_3, "field 'hpv3'", HorizontalProgressView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.hpv2 = Utils.findRequiredViewAsType(source, R.id.hpv_2, "field 'hpv2'", HorizontalProgressView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.hpv1 = Utils.findRequiredViewAsType(source, R.id.hpv_1, "field 'hpv1'", HorizontalProgressView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.llYuyue = Utils.findRequiredViewAsType(source, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    target.rvYuyue = Utils.findRequiredViewAsType(source, R.id.rv_yuyue, "field 'rvYuyue'", RecyclerView.class);
    target.tvYuyueNo = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_no, "field 'tvYuyueNo'", TextView.class);
    target.tvDengdaiNumber = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_number, "field 'tvDengdaiNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYuyueSuccess = Utils.findRequiredViewAsType(source, R.id.ll_yuyue_success, "field 'llYuyueSuccess'", LinearLayout.class);
    // btnQuhao is cast to Button, yet its click reaches the same onViewClicked as the image views,
    // since all listeners share one handler.
    view = Utils.findRequiredView(source, R.id.btn_quhao, "field 'btnQuhao' and method 'onViewClicked'");
    target.btnQuhao = Utils.castView(view, R.id.btn_quhao, "field 'btnQuhao'", Button.class);
    quhaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIsYuyue = Utils.findRequiredViewAsType(source, R.id.ll_is_yuyue, "field 'llIsYuyue'", LinearLayout.class);
    target.tvXiangce = Utils.findRequiredViewAsType(source, R.id.tv_xiangce, "field 'tvXiangce'", TextView.class);
    // The listener goes on the ll_xiangce container rather than tv_xiangce. A tap on its children
    // therefore reaches onViewClicked with the container view, unless a child handles the click
    // itself.
    view = Utils.findRequiredView(source, R.id.ll_xiangce, "field 'llXiangce' and method 'onViewClicked'");
    target.llXiangce = Utils.castView(view, R.id.ll_xiangce, "field 'llXiangce'", LinearLayout.class);
    xiangceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTuijiancaipin = Utils.findRequiredViewAsType(source, R.id.tv_tuijiancaipin, "field 'tvTuijiancaipin'", TextView.class);
    target.llTuijiancaipin = Utils.findRequiredViewAsType(source, R.id.ll_tuijiancaipin, "field 'llTuijiancaipin'", LinearLayout.class);
    target.rvTuijiancaipin = Utils.findRequiredViewAsType(source, R.id.rv_tuijiancaipin, "field 'rvTuijiancaipin'", RecyclerView.class);
    target.tvYonghupinglun = Utils.findRequiredViewAsType(source, R.id.tv_yonghupinglun, "field 'tvYonghupinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yonghupinglun, "field 'llYonghupinglun' and method 'onViewClicked'");
    target.llYonghupinglun = Utils.castView(view, R.id.ll_yonghupinglun, "field 'llYonghupinglun'", LinearLayout.class);
    yonghupinglunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvYonghupinglun = Utils.findRequiredViewAsType(source, R.id.rv_yonghupinglun, "field 'rvYonghupinglun'", RecyclerView.class);
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_add_photo and ll_add_photo each get their own listener, so onViewClicked receives a
    // different view object depending on which one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    addPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    // For each photo the CardView cv_photoN gets the listener, while iv_photoN is bound without
    // one.
    view = Utils.findRequiredView(source, R.id.cv_photo1, "field 'cvPhoto1' and method 'onViewClicked'");
    target.cvPhoto1 = Utils.castView(view, R.id.cv_photo1, "field 'cvPhoto1'", CardView.class);
    photo1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_photo2, "field 'cvPhoto2' and method 'onViewClicked'");
    target.cvPhoto2 = Utils.castView(view, R.id.cv_photo2, "field 'cvPhoto2'", CardView.class);
    photo2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_photo3, "field 'cvPhoto3' and method 'onViewClicked'");
    target.cvPhoto3 = Utils.castView(view, R.id.cv_photo3, "field 'cvPhoto3'", CardView.class);
    photo3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'llAddPhoto' and method 'onViewClicked'");
    target.llAddPhoto = Utils.castView(view, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
    llAddPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoCtxc = Utils.findRequiredViewAsType(source, R.id.ll_no_ctxc, "field 'llNoCtxc'", LinearLayout.class);
    target.llHavePhoto = Utils.findRequiredViewAsType(source, R.id.ll_have_photo, "field 'llHavePhoto'", LinearLayout.class);
    target.llHavePhoto2 = Utils.findRequiredViewAsType(source, R.id.ll_have_photo_2, "field 'llHavePhoto2'", LinearLayout.class);
    // As with the photo pair, iv_add_review and ll_add_review are separate click sources, each
    // with its own ClickView field to detach in unbind.
    view = Utils.findRequiredView(source, R.id.iv_add_review, "field 'ivAddReview' and method 'onViewClicked'");
    target.ivAddReview = Utils.castView(view, R.id.iv_add_review, "field 'ivAddReview'", ImageView.class);
    addReviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_review, "field 'llAddReview' and method 'onViewClicked'");
    target.llAddReview = Utils.castView(view, R.id.ll_add_review, "field 'llAddReview'", LinearLayout.class);
    llAddReviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.rbMyStars = Utils.findRequiredViewAsType(source, R.id.rb_my_stars, "field 'rbMyStars'", SimpleRatingBar.class);
    target.tvPercent5 = Utils.findRequiredViewAsType(source, R.id.tv_percent_5, "field 'tvPercent5'", TextView.class);
    target.tvPercent4 = Utils.findRequiredViewAsType(source, R.id.tv_percent_4, "field 'tvPercent4'", TextView.class);
    target.tvPercent3 = Utils.findRequiredViewAsType(source, R.id.tv_percent_3, "field 'tvPercent3'", TextView.class);
    target.tvPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_percent_2, "field 'tvPercent2'", TextView.class);
    target.tvPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_percent_1, "field 'tvPercent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_daohang, "field 'ivDaohang' and method 'onViewClicked'");
    target.ivDaohang = Utils.castView(view, R.id.iv_daohang, "field 'ivDaohang'", ImageView.class);
    daohangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favourite, "field 'ivFavourite' and method 'onViewClicked'");
    target.ivFavourite = Utils.castView(view, R.id.iv_favourite, "field 'ivFavourite'", ImageView.class);
    favouriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id fab_diancan must be a Button or a subclass of it, or the cast throws.
    view = Utils.findRequiredView(source, R.id.fab_diancan, "field 'fabDiancan' and method 'onViewClicked'");
    target.fabDiancan = Utils.castView(view, R.id.fab_diancan, "field 'fabDiancan'", Button.class);
    diancanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvMoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_more_status, "field 'tvMoreStatus'", TextView.class);
    // iv_fjct_more is bound without a listener; only ll_fjct_more below is clickable.
    target.ivFjctMore = Utils.findRequiredViewAsType(source, R.id.iv_fjct_more, "field 'ivFjctMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjct_more, "field 'llFjctMore' and method 'onViewClicked'");
    target.llFjctMore = Utils.castView(view, R.id.ll_fjct_more, "field 'llFjctMore'", LinearLayout.class);
    fjctMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.textView66 = Utils.findRequiredViewAsType(source, R.id.textView66, "field 'textView66'", TextView.class);
    target.tvTingchewei = Utils.findRequiredViewAsType(source, R.id.tv_tingchewei, "field 'tvTingchewei'", AutoFitTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.googleMap = Utils.findRequiredViewAsType(source, R.id.google_map, "field 'googleMap'", MapView.class);
    // Written fully qualified because the name MapView is already imported for the Google map view
    // above. Both map types are required, so the layout must contain both ids.
    target.baiduMap = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baiduMap'", com.baidu.mapapi.map.MapView.class);
  }

  /**
   * Releases what the constructor set up: it nulls the activity's view fields, then removes the
   * eighteen listeners. Activity code that runs after this must expect those fields to be null.
   */
  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind finds target null and throws rather than passing silently. If the
    // constructor threw, no binding exists to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a call that fails partway counts as done and a later
    // call throws.
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so the view tree can be
    // collected even if the activity object outlives it.
    target.appbarLayoutToolbar = null;
    target.collapseLayout = null;
    target.appbarLayout = null;
    target.imageView = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.expandCollapse = null;
    target.expandableText = null;
    target.expandTextView = null;
    target.tvDianpudizhi = null;
    target.llDaohang = null;
    target.ivDianhua = null;
    target.tvStoreName = null;
    target.textView2 = null;
    target.tvYingyeshijian = null;
    target.textView3 = null;
    target.tvCantingleixing = null;
    target.textView4 = null;
    target.tvRenjunxiaofei = null;
    target.textView5 = null;
    target.tvZhifufangshi = null;
    target.textView6 = null;
    target.tvDianpudianhua = null;
    target.progressViewCircleSmall = null;
    target.hpv5 = null;
    target.textView7 = null;
    target.hpv4 = null;
    target.textView8 = null;
    target.hpv3 = null;
    target.textView9 = null;
    target.hpv2 = null;
    target.textView10 = null;
    target.hpv1 = null;
    target.textView11 = null;
    target.tvYuyue = null;
    target.llYuyue = null;
    target.rvYuyue = null;
    target.tvYuyueNo = null;
    target.tvDengdaiNumber = null;
    target.ivRefresh = null;
    target.llYuyueSuccess = null;
    target.btnQuhao = null;
    target.llIsYuyue = null;
    target.tvXiangce = null;
    target.llXiangce = null;
    target.tvTuijiancaipin = null;
    target.llTuijiancaipin = null;
    target.rvTuijiancaipin = null;
    target.tvYonghupinglun = null;
    target.llYonghupinglun = null;
    target.rvYonghupinglun = null;
    target.tvStars = null;
    target.refreshLayout = null;
    target.ivFinish = null;
    target.tvTitle = null;
    target.ivAddPhoto = null;
    target.ivPhoto1 = null;
    target.cvPhoto1 = null;
    target.ivPhoto2 = null;
    target.cvPhoto2 = null;
    target.ivPhoto3 = null;
    target.cvPhoto3 = null;
    target.llAddPhoto = null;
    target.llNoCtxc = null;
    target.llHavePhoto = null;
    target.llHavePhoto2 = null;
    target.ivAddReview = null;
    target.llAddReview = null;
    target.textView14 = null;
    target.rbMyStars = null;
    target.tvPercent5 = null;
    target.tvPercent4 = null;
    target.tvPercent3 = null;
    target.tvPercent2 = null;
    target.tvPercent1 = null;
    target.ivDaohang = null;
    target.ivFavourite = null;
    target.ivShare = null;
    target.fabDiancan = null;
    target.tvYouhuiquan = null;
    target.llYouhuiquan = null;
    target.rvCoupon = null;
    target.cardView = null;
    target.tvMoreStatus = null;
    target.ivFjctMore = null;
    target.llFjctMore = null;
    target.imageView6 = null;
    target.textView66 = null;
    target.tvTingchewei = null;
    target.banner = null;
    target.googleMap = null;
    target.baiduMap = null;

    // Listeners are removed after the activity's fields are nulled. That works only because the
    // views are reached through this binding's own fields rather than through target. Clearing the
    // listener breaks the chain from view to anonymous listener to activity, so a view still
    // referenced elsewhere no longer keeps the activity alive.
    dianhuaClickView.setOnClickListener(null);
    // The field is cleared as well, so this binding holds no view once unbind returns.
    dianhuaClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    quhaoClickView.setOnClickListener(null);
    quhaoClickView = null;
    xiangceClickView.setOnClickListener(null);
    xiangceClickView = null;
    yonghupinglunClickView.setOnClickListener(null);
    yonghupinglunClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    addPhotoClickView.setOnClickListener(null);
    addPhotoClickView = null;
    photo1ClickView.setOnClickListener(null);
    photo1ClickView = null;
    photo2ClickView.setOnClickListener(null);
    photo2ClickView = null;
    photo3ClickView.setOnClickListener(null);
    photo3ClickView = null;
    llAddPhotoClickView.setOnClickListener(null);
    llAddPhotoClickView = null;
    addReviewClickView.setOnClickListener(null);
    addReviewClickView = null;
    llAddReviewClickView.setOnClickListener(null);
    llAddReviewClickView = null;
    daohangClickView.setOnClickListener(null);
    daohangClickView = null;
    favouriteClickView.setOnClickListener(null);
    favouriteClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    diancanClickView.setOnClickListener(null);
    diancanClickView = null;
    // Detaches the listener from the ll_fjct_more container, the last clickable view bound in the
    // constructor.
    fjctMoreClickView.setOnClickListener(null);
    fjctMoreClickView = null;
  }
}
