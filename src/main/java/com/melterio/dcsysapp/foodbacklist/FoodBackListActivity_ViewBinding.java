/*
 * Finds the three views that FoodBackListActivity marks with @BindView and stores them in its
 * fields; unbind clears them again.
 */
package com.melterio.dcsysapp.foodbacklist;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FoodBackListActivity_ViewBinding implements Unbinder {
  private FoodBackListActivity target;

  public FoodBackListActivity_ViewBinding(FoodBackListActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FoodBackListActivity_ViewBinding(FoodBackListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the quoted
    // field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvFoodBack = Utils.findRequiredViewAsType(source, R.id.rv_food_back, "field 'rvFoodBack'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FoodBackListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvFoodBack = null;
    target.refreshLayout = null;
  }
}
