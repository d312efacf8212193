/*
 * Finds the login screen's toolbar, two text fields and button for the activity, and routes button
 * clicks to onViewClicked. Unbind undoes both.
 */
package com.melterio.dcsysapp.storeentrance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class StoreEntranceActivity_ViewBinding implements Unbinder {
  private StoreEntranceActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View btnLoginView;

  public StoreEntranceActivity_ViewBinding(StoreEntranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreEntranceActivity_ViewBinding(final StoreEntranceActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The button is fetched as a plain view first because it serves both the field and the click
    // handler; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops a tap that follows another before the main thread has handled
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;

    // Removing the listener stops the view from keeping the activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
