/*
 * Binds the toolbar, comment list and refresh layout of the review list screen to the activity's
 * fields, and clears them again on unbind.
 */
package com.melterio.dcsysapp.reviewlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReviewListActivity_ViewBinding implements Unbinder {
  private ReviewListActivity target;

  @UiThread
  public ReviewListActivity_ViewBinding(ReviewListActivity target) {
    // With no source view given, the lookups search the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewListActivity_ViewBinding(ReviewListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or is of another
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvReviewList = Utils.findRequiredViewAsType(source, R.id.rv_review_list, "field 'rvReviewList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewListActivity target = this.target;
    // A second unbind is refused, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvReviewList = null;
    target.refreshLayout = null;
  }
}
