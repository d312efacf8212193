/*
 * Binds the three views that MapDetailActivity's fields need from its layout and clears them again
 * on unbind.
 */
package com.melterio.dcsysapp.mapdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.melterio.dcsysapp.R;

public class MapDetailActivity_ViewBinding implements Unbinder {
  private MapDetailActivity target;

  @UiThread
  public MapDetailActivity_ViewBinding(MapDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDetailActivity_ViewBinding(MapDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or its view has a different type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map, "field 'googleMapView'", MapView.class);
    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baiduMapView'", com.baidu.mapapi.map.MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.googleMapView = null;
    target.baiduMapView = null;
  }
}
