/*
 * Connects SearchActivity's bound fields to the views found by id under a root view and routes
 * clicks on four of them to onViewClicked. The one-argument constructor uses the activity's decor
 * view as that root. The findRequired calls fail when an id is missing or its view has the wrong
 * type. unbind nulls every field and click listener and may run only once per binding.
 */
package com.melterio.dcsysapp.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.melterio.dcsysapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivDeleteView;

  private View ivFinishView;

  private View tvSearchView;

  private View ivDeleteSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view holds the whole window, so every id from the content layout is found once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    // Uses findRequiredView and then castView, because the untyped view is also needed for the
    // listener and for ivDeleteView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'ivDeleteSearch' and method 'onViewClicked'");
    target.ivDeleteSearch = Utils.castView(view, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    ivDeleteSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is nulled just below, a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity object.
    target.etSearch = null;
    target.imageView5 = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.toolbar = null;
    target.ivFinish = null;
    target.tvSearch = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.tvEmptyContent = null;
    target.labelsView = null;
    target.ivDeleteSearch = null;
    target.llSearchHistory = null;

    // Listeners are removed before their references are dropped, since each one holds the activity
    // through its onViewClicked call.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteSearchView.setOnClickListener(null);
    ivDeleteSearchView = null;
  }
}
