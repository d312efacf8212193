/*
 * Wires FoodDetailActivity to its layout. The constructor finds each view by id under a root view
 * and assigns it to the activity field of the same name and type. For ten of these views it also
 * installs a click listener that forwards to the activity's onViewClicked. unbind reverses this:
 * it clears the target, nulls every field it set and detaches the ten listeners, and it may run
 * only once per instance.
 */
package com.melterio.dcsysapp.fooddetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as a sign of a
   * repeated call.
   */
  private FoodDetailActivity target;

  /**
   * Views that received a click listener, kept here and not only in the activity's fields so
   * unbind detaches each listener from the exact view it was set on.
   */
  private View ivFoodClick;
  private View tvSuoshushangjiaClick;
  private View btnAddShoppingCartClick;
  private View ivFinishClick;
  private View ivAddReviewClick;
  private View llAddReviewClick;
  private View llYonghupinglunClick;
  private View ivFavouriteClick;
  private View ivShareClick;
  private View ivStoreMoreClick;

  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; they call the activity held
   * in this parameter, not the field that unbind clears.
   */
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which is needed both as a typed field and
    // as the owner of a listener.
    View view;
    // For clickable views the lookup and cast are split: findRequiredView throws on a missing id,
    // castView throws if the view is not an ImageView, and the uncast View is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_food, "field 'ivFood' and method 'onViewClicked'");
    target.ivFood = Utils.castView(view, R.id.iv_food, "field 'ivFood'", ImageView.class);
    ivFoodClick = view;
    // The library's debouncing listener can drop a click that arrives right after another one, so
    // onViewClicked should not rely on seeing every rapid tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views call this same method with themselves as the argument, so
        // onViewClicked must tell them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    // Views without a listener are found and cast in one call, which throws if the id is absent or
    // the view has another type.
    target.appbarLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.appbar_layout_toolbar, "field 'appbarLayoutToolbar'", Toolbar.class);
    target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'collapseLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
    // expandableText, expandCollapse and expandTextView are looked up separately; each search
    // covers the whole tree under source, so all three ids must exist somewhere in it.
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // Same lookup, cast and listener steps as ivFood, here for a TextView.
    view = Utils.findRequiredView(source, R.id.tv_suoshushangjia, "field 'tvSuoshushangjia' and method 'onViewClicked'");
    target.tvSuoshushangjia = Utils.castView(view, R.id.tv_suoshushangjia, "field 'tvSuoshushangjia'", TextView.class);
    tvSuoshushangjiaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvSuoshufenlei = Utils.findRequiredViewAsType(source, R.id.tv_suoshufenlei, "field 'tvSuoshufenlei'", AutoFitTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The cast class is Button, so btn_add_shopping_cart must be a Button or a subclass of it in
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_add_shopping_cart, "field 'btnAddShoppingCart' and method 'onViewClicked'");
    target.btnAddShoppingCart = Utils.castView(view, R.id.btn_add_shopping_cart, "field 'btnAddShoppingCart'", Button.class);
    btnAddShoppingCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTuijiancaipin = Utils.findRequiredViewAsType(source, R.id.tv_tuijiancaipin, "field 'tvTuijiancaipin'", TextView.class);
    target.llTuijiancaipin = Utils.findRequiredViewAsType(source, R.id.ll_tuijiancaipin, "field 'llTuijiancaipin'", LinearLayout.class);
    target.rvTuijiancaipin = Utils.findRequiredViewAsType(source, R.id.rv_tuijiancaipin, "field 'rvTuijiancaipin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cast classes must match the layout: progressView_circle_small has to be a
    // CircleProgressView and each hpv id a HorizontalProgressView.
    target.progressViewCircleSmall = Utils.findRequiredViewAsType(source, R.id.progressView_circle_small, "field 'progressViewCircleSmall'", CircleProgressView.class);
    // hpv5 down to hpv1 are bound in descending order, each interleaved with a TextView; the
    // binding only sets fields and gives these pairs no link to each other.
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
    // ivAddReview and llAddReview both get listeners, so a tap on either reaches onViewClicked,
    // each passing a different view.
    view = Utils.findRequiredView(source, R.id.iv_add_review, "field 'ivAddReview' and method 'onViewClicked'");
    target.ivAddReview = Utils.castView(view, R.id.iv_add_review, "field 'ivAddReview'", ImageView.class);
    ivAddReviewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_review, "field 'llAddReview' and method 'onViewClicked'");
    target.llAddReview = Utils.castView(view, R.id.ll_add_review, "field 'llAddReview'", LinearLayout.class);
    llAddReviewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYonghupinglun = Utils.findRequiredViewAsType(source, R.id.tv_yonghupinglun, "field 'tvYonghupinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yonghupinglun, "field 'llYonghupinglun' and method 'onViewClicked'");
    target.llYonghupinglun = Utils.castView(view, R.id.ll_yonghupinglun, "field 'llYonghupinglun'", LinearLayout.class);
    llYonghupinglunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This binding gives neither rvTuijiancaipin nor rvYonghupinglun an adapter or layout manager,
    // so nothing shows in them until the activity sets those.
    target.rvYonghupinglun = Utils.findRequiredViewAsType(source, R.id.rv_yonghupinglun, "field 'rvYonghupinglun'", RecyclerView.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    // rbMyStars is cast to SimpleRatingBar, the same rating-bar type that FoodTjcpAdapter uses in
    // its rows.
    target.rbMyStars = Utils.findRequiredViewAsType(source, R.id.rb_my_stars, "field 'rbMyStars'", SimpleRatingBar.class);
    target.tvPercent5 = Utils.findRequiredViewAsType(source, R.id.tv_percent_5, "field 'tvPercent5'", TextView.class);
    target.tvPercent4 = Utils.findRequiredViewAsType(source, R.id.tv_percent_4, "field 'tvPercent4'", TextView.class);
    target.tvPercent3 = Utils.findRequiredViewAsType(source, R.id.tv_percent_3, "field 'tvPercent3'", TextView.class);
    target.tvPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_percent_2, "field 'tvPercent2'", TextView.class);
    target.tvPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_percent_1, "field 'tvPercent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favourite, "field 'ivFavourite' and method 'onViewClicked'");
    target.ivFavourite = Utils.castView(view, R.id.iv_favourite, "field 'ivFavourite'", ImageView.class);
    ivFavouriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivStoreMore is the last of the ten clickable views; a new click target needs a field, a
    // listener here and two clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_store_more, "field 'ivStoreMore' and method 'onViewClicked'");
    target.ivStoreMore = Utils.castView(view, R.id.iv_store_more, "field 'ivStoreMore'", ImageView.class);
    ivStoreMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // null the activity's view fields.
    FoodDetailActivity target = this.target;
    // Fails fast on a second call, which would otherwise reach a null target and a null
    // ivFoodClick.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer holds references to any of the views bound above.
    target.ivFood = null;
    target.appbarLayoutToolbar = null;
    target.collapseLayout = null;
    target.appbarLayout = null;
    target.tvFoodPrice = null;
    target.tvFoodName = null;
    target.tvStars = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
    target.imageView = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.tvSuoshushangjia = null;
    target.textView3 = null;
    target.tvSuoshufenlei = null;
    target.refreshLayout = null;
    target.btnAddShoppingCart = null;
    target.tvTuijiancaipin = null;
    target.llTuijiancaipin = null;
    target.rvTuijiancaipin = null;
    target.ivFinish = null;
    target.tvTitle = null;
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
    target.ivAddReview = null;
    target.llAddReview = null;
    target.tvYonghupinglun = null;
    target.llYonghupinglun = null;
    target.rvYonghupinglun = null;
    target.textView14 = null;
    target.rbMyStars = null;
    target.tvPercent5 = null;
    target.tvPercent4 = null;
    target.tvPercent3 = null;
    target.tvPercent2 = null;
    target.tvPercent1 = null;
    target.ivFavourite = null;
    target.ivShare = null;
    target.ivStoreMore = null;

    // Each listener captured target, so leaving it on its view would keep the activity reachable
    // from that view; each Click field is nulled after it is detached.
    ivFoodClick.setOnClickListener(null);
    ivFoodClick = null;
    tvSuoshushangjiaClick.setOnClickListener(null);
    tvSuoshushangjiaClick = null;
    btnAddShoppingCartClick.setOnClickListener(null);
    btnAddShoppingCartClick = null;
    ivFinishClick.setOnClickListener(null);
    ivFinishClick = null;
    ivAddReviewClick.setOnClickListener(null);
    ivAddReviewClick = null;
    llAddReviewClick.setOnClickListener(null);
    llAddReviewClick = null;
    llYonghupinglunClick.setOnClickListener(null);
    llYonghupinglunClick = null;
    ivFavouriteClick.setOnClickListener(null);
    ivFavouriteClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    ivStoreMoreClick.setOnClickListener(null);
    ivStoreMoreClick = null;
  }
}
