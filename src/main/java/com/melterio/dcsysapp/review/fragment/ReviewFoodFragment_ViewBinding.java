/*
 * ButterKnife binding for ReviewFoodFragment. The constructor finds rv_food in the inflated view
 * and stores it in rvFood, and unbind clears that field and the held target.
 */
package com.melterio.dcsysapp.review.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class ReviewFoodFragment_ViewBinding implements Unbinder {
  private ReviewFoodFragment target;

  public ReviewFoodFragment_ViewBinding(ReviewFoodFragment target, View source) {
    this.target = target;

    // Fails at bind time, naming field 'rvFood', if rv_food is absent or is not a RecyclerView.
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rvFood'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewFoodFragment target = this.target;
    // target is nulled on the first call, so repeated unbinds throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFood = null;
  }
}
