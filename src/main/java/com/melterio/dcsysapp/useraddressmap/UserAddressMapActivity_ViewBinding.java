/*
 * Wires the views of UserAddressMapActivity's window into that activity's fields and sends clicks
 * on the my-location, delete and confirm controls to its onViewClicked method. The constructor
 * does every lookup in one pass and keeps the three clickable views in fields of its own. unbind
 * later nulls the activity's fields and detaches those listeners, and it may run only once per
 * instance.
 */
package com.melterio.dcsysapp.useraddressmap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melterio.dcsysapp.R;

public class UserAddressMapActivity_ViewBinding implements Unbinder {
  private UserAddressMapActivity target;

  /**
   * These three fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View fabMyLocationClickable1;

  private View ivDeleteClickable2;

  private View fabConfirmClickable3;

  @UiThread
  public UserAddressMapActivity_ViewBinding(UserAddressMapActivity target) {
    // The window's decor view is the lookup root, so every id bound below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressMapActivity_ViewBinding(final UserAddressMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.baiduMap = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baiduMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.fab_my_location, "field 'fabMyLocation' and method 'onViewClicked'");
    target.fabMyLocation = Utils.castView(view, R.id.fab_my_location, "field 'fabMyLocation'", FloatingActionButton.class);
    fabMyLocationClickable1 = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely. All three
    // controls call the same onViewClicked, so that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickable2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Two map views from different SDKs are bound, and the fully qualified class name keeps this
    // one apart from the MapView imported above.
    target.googleMap = Utils.findRequiredViewAsType(source, R.id.google_map, "field 'googleMap'", com.google.android.gms.maps.MapView.class);
    view = Utils.findRequiredView(source, R.id.fab_confirm, "field 'fabConfirm' and method 'onViewClicked'");
    target.fabConfirm = Utils.castView(view, R.id.fab_confirm, "field 'fabConfirm'", FloatingActionButton.class);
    fabConfirmClickable3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddressMapActivity target = this.target;
    // target is read and then cleared before any field is touched, so a second call fails here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduMap = null;
    target.fabMyLocation = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.googleMap = null;
    target.fabConfirm = null;
    target.tvAddress = null;
    target.toolBar = null;
    target.ivSearch = null;

    // Removing the listeners drops the anonymous classes' hold on target, whose own view fields
    // are already null.
    fabMyLocationClickable1.setOnClickListener(null);
    fabMyLocationClickable1 = null;
    ivDeleteClickable2.setOnClickListener(null);
    ivDeleteClickable2 = null;
    fabConfirmClickable3.setOnClickListener(null);
    fabConfirmClickable3 = null;
  }
}
