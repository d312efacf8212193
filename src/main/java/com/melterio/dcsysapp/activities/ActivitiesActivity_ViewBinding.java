/*
 * Fills the three view fields of an ActivitiesActivity from a view tree and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. Each lookup is required, so a missing or wrongly
 * typed view stops construction with an exception naming the field.
 */
package com.melterio.dcsysapp.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melterio.dcsysapp.R;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  public ActivitiesActivity_ViewBinding(ActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitiesActivity_ViewBinding(ActivitiesActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view_tv, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitiesActivity target = this.target;
    // unbind may run only once. The target reference is cleared before the fields, so a second
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.lottieAnimationView = null;
    target.emptyViewTv = null;
  }
}
