/*
 * Connects a ProfileFragment to its inflated layout. The constructor finds each bound view by id,
 * casts it to its field type and stores it in the fragment. It also gives each of the twelve
 * clickable rows a debounced listener that passes the clicked view to onViewClicked(View). unbind
 * clears all twenty view fields and detaches every listener, and it may run only once per
 * instance.
 */
package com.melterio.dcsysapp.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private ProfileFragment target;

  /**
   * Each of these row references exists only so unbind can remove the listener set on that row,
   * after the fragment's own fields are nulled.
   */
  private View llLoginView;

  private View llUserInfoView;

  private View llWalletView;

  private View llFavouriteView;

  private View llCouponsView;

  private View llHistoryView;

  private View llMessageView;

  private View llReviewView;

  private View llActivitiesView;

  private View llLanguageView;

  private View llSettingView;

  private View llShangjiaView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for every clickable row: each row is found once, cast into the fragment field,
    // remembered in its own member, and given its listener.
    View view;
    // Lookups throw when an id is missing or the view has a different type, and the message names
    // the field being bound.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivHeaderBg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSignTips = Utils.findRequiredViewAsType(source, R.id.tv_sign_tips, "field 'tvSignTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    // Passes the clicked view on, so onViewClicked can switch on its id. The debouncing listener
    // filters out rapid repeat clicks on the same row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image has no click handler of its own, so only the surrounding rows react to
    // taps.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourite, "field 'llFavourite' and method 'onViewClicked'");
    target.llFavourite = Utils.castView(view, R.id.ll_favourite, "field 'llFavourite'", LinearLayout.class);
    llFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onViewClicked'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shortcuts container is bound for the fragment but has no listener here.
    target.llShortcuts = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'llShortcuts'", LinearLayout.class);
    // The dividers are only fetched as plain Views with no cast, since they are only used for
    // visibility.
    target.messageDivider = Utils.findRequiredView(source, R.id.view9, "field 'messageDivider'");
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onViewClicked'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    llReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activities, "field 'llActivities' and method 'onViewClicked'");
    target.llActivities = Utils.castView(view, R.id.ll_activities, "field 'llActivities'", LinearLayout.class);
    llActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a cast, like the other dividers.
    target.languageDivider = Utils.findRequiredView(source, R.id.view10, "field 'languageDivider'");
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onViewClicked'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangjia, "field 'llShangjia' and method 'onViewClicked'");
    target.llShangjia = Utils.castView(view, R.id.ll_shangjia, "field 'llShangjia'", LinearLayout.class);
    llShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // storeDivider is paired with llShangjia: the fragment shows or hides both based on the stored
    // store token.
    target.storeDivider = Utils.findRequiredView(source, R.id.view11, "field 'storeDivider'");
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its view references once its view is destroyed.
    target.ivHeaderBg = null;
    target.tvUserName = null;
    target.tvSignTips = null;
    target.llLogin = null;
    target.ivHead = null;
    target.llUserInfo = null;
    target.llWallet = null;
    target.llFavourite = null;
    target.llCoupons = null;
    target.llHistory = null;
    target.llShortcuts = null;
    target.messageDivider = null;
    target.llMessage = null;
    target.llReview = null;
    target.llActivities = null;
    target.languageDivider = null;
    target.llLanguage = null;
    target.llSetting = null;
    target.llShangjia = null;
    target.storeDivider = null;

    // Each anonymous listener captures the final target, so removing the listeners breaks the link
    // from the rows back to the fragment. Each row reference is then nulled too.
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llFavouriteView.setOnClickListener(null);
    llFavouriteView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
    llActivitiesView.setOnClickListener(null);
    llActivitiesView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llShangjiaView.setOnClickListener(null);
    llShangjiaView = null;
  }
}
