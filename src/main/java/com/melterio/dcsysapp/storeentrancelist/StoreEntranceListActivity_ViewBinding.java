/*
 * Looks up the activity's views by id under a root view and stores each one in the matching
 * activity field. Taps on four of them go to the activity's single onViewClicked. The constructor
 * does all lookups at once, and each one throws if the id is missing or the view has the wrong
 * type. The four clickable views are kept in this object so that unbind can remove their listeners
 * after it has nulled the activity's fields. unbind may run only once.
 */
package com.melterio.dcsysapp.storeentrancelist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreEntranceListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared and makes a
   * second unbind throw.
   */
  private StoreEntranceListActivity target;

  /**
   * The four clickable views are kept here, apart from the activity fields, because unbind nulls
   * those fields but still needs these views to remove their listeners.
   */
  private View ivStoreMoreView;

  private View ivDeleteView;

  private View tvStartView;

  private View tvEndView;

  /**
   * With only the activity given, the window's decor view is the root, so lookups search the whole
   * window.
   */
  public StoreEntranceListActivity_ViewBinding(StoreEntranceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text in each lookup names the field, and sometimes the method, in the exception
   * message when a required view is missing.
   */
  public StoreEntranceListActivity_ViewBinding(final StoreEntranceListActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // Clickable views are found first and then cast as a second step, so the same View can be
    // stored for unbind and also get a listener.
    view = Utils.findRequiredView(source, R.id.iv_store_more, "field 'ivStoreMore' and method 'onViewClicked'");
    target.ivStoreMore = Utils.castView(view, R.id.iv_store_more, "field 'ivStoreMore'", ImageView.class);
    ivStoreMoreView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // posted re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'ivSearchIcon'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", ConstraintLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioToday = Utils.findRequiredViewAsType(source, R.id.radiol, "field 'radioToday'", RadioButton.class);
    target.radioAllDates = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioAllDates'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    StoreEntranceListActivity target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException instead of a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.refreshLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.ivStoreMore = null;
    target.ivSearchIcon = null;
    target.etSearch = null;
    target.tvEmptyContent = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.switchBtn = null;
    target.spinner = null;
    target.tvStart = null;
    target.tvIn = null;
    target.tvEnd = null;
    target.radioToday = null;
    target.radioAllDates = null;
    target.radioGroup = null;

    // Removing the listeners drops their references to the activity, since the views can outlive
    // this binding.
    ivStoreMoreView.setOnClickListener(null);
    ivStoreMoreView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
