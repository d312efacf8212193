/*
 * Wires WXPayEntryActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id under a root view and stores it into the activity's field. For the
 * close icon and the back button it also keeps the view and attaches a click listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the activity's fields, removes the two
 * listeners and drops its own references, and it can run only once per binding.
 */
package com.melterio.dcsysapp.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View ivFinishView;

  private View btnBackView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Using the window's decor view as the root lets the activity be bound once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first, so it can be cast into the field and also kept for
    // removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // The listener captures the activity, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivFinish = null;
    target.tvTitle = null;
    target.imageView7 = null;
    target.tvPayStatus = null;
    target.btnBack = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
