/*
 * Finds the activity's three views by id and assigns them to its fields, then sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once: a second call throws IllegalStateException.
 */
package com.melterio.dcsysapp.typelist;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TypeListActivity_ViewBinding implements Unbinder {
  private TypeListActivity target;

  public TypeListActivity_ViewBinding(TypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeListActivity_ViewBinding(TypeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'rvTypeList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the check above.
    this.target = null;

    target.toolBar = null;
    target.rvTypeList = null;
    target.refreshLayout = null;
  }
}
