/*
 * Connects ten view fields of a BindPhoneActivity to views in a tree and routes taps on the
 * register button to onViewClicked. Each lookup is required, so a missing id or wrong type throws
 * with a message naming the field, and for the register button also its method. unbind clears the
 * fields and the button's listener and may be called only once.
 */
package com.melterio.dcsysapp.bindphone;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can still detach the click listener after btnRegister has been set to null.
   */
  private View registerView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", MaterialEditText.class);
    target.tilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'tilPhoneNumber'", TextInputLayout.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", Button.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", MaterialEditText.class);
    target.tilVerification = Utils.findRequiredViewAsType(source, R.id.til_verification, "field 'tilVerification'", TextInputLayout.class);
    target.btCountdown = Utils.findRequiredViewAsType(source, R.id.bt_countdown, "field 'btCountdown'", CountDownButton.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    // Looked up as a plain View first so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    // ButterKnife's debouncing listener drops taps that come in quick succession, then calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.tilPhoneNumber = null;
    target.btnSelect = null;
    target.etVerification = null;
    target.tilVerification = null;
    target.btCountdown = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.btnRegister = null;
    target.toolBar = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // captured target.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
