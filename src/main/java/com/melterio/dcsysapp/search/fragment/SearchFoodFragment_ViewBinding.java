/*
 * Links SearchFoodFragment's rvFood field to the R.id.rv_food view when binding, and sets the
 * field back to null on unbind.
 */
package com.melterio.dcsysapp.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class SearchFoodFragment_ViewBinding implements Unbinder {
  private SearchFoodFragment target;

  @UiThread
  public SearchFoodFragment_ViewBinding(SearchFoodFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rvFood'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFoodFragment target = this.target;
    // A second unbind fails here, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFood = null;
  }
}
