/*
 * Binds StoreImageListActivity's toolbar, image grid and refresh layout by view id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument form accepts any root view that holds all three ids.
 */
package com.melterio.dcsysapp.storeimagelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreImageListActivity_ViewBinding implements Unbinder {
  private StoreImageListActivity target;

  @UiThread
  public StoreImageListActivity_ViewBinding(StoreImageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreImageListActivity_ViewBinding(StoreImageListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when its id is missing or the view has another
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreImageListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvImageList = null;
    target.refreshLayout = null;
  }
}
