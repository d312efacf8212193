/*
 * ButterKnife binding for ReviewStoreFragment. The constructor looks up rv_restaurant and assigns
 * it to rvRestaurant, and unbind nulls that field and drops the target.
 */
package com.melterio.dcsysapp.review.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class ReviewStoreFragment_ViewBinding implements Unbinder {
  private ReviewStoreFragment target;

  public ReviewStoreFragment_ViewBinding(ReviewStoreFragment target, View source) {
    this.target = target;

    // Throws during binding, naming field 'rvRestaurant', if rv_restaurant is missing or is not a
    // RecyclerView.
    target.rvRestaurant = Utils.findRequiredViewAsType(source, R.id.rv_restaurant, "field 'rvRestaurant'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewStoreFragment target = this.target;
    // Because the first call clears target, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRestaurant = null;
  }
}
