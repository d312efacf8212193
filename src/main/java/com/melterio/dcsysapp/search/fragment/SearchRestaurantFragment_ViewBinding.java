/*
 * Links SearchRestaurantFragment's rvRestaurant field to the R.id.rv_restaurant view when binding,
 * and sets it back to null on unbind.
 */
package com.melterio.dcsysapp.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class SearchRestaurantFragment_ViewBinding implements Unbinder {
  private SearchRestaurantFragment target;

  @UiThread
  public SearchRestaurantFragment_ViewBinding(SearchRestaurantFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvRestaurant = Utils.findRequiredViewAsType(source, R.id.rv_restaurant, "field 'rvRestaurant'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRestaurantFragment target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRestaurant = null;
  }
}
