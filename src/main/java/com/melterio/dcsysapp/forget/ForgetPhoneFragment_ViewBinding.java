/*
 * Connects ForgetPhoneFragment to its inflated layout. The constructor looks up each annotated
 * view by id, casts it, stores it in the fragment's field, and wires both buttons to onViewClicked
 * through a debouncing listener. unbind reverses this by clearing the fragment's view fields and
 * the two click listeners, and it may run only once per binding.
 */
package com.melterio.dcsysapp.forget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class ForgetPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared; a second unbind then throws.
   */
  private ForgetPhoneFragment target;

  /**
   * The two button views are kept so unbind can detach their click listeners after the fragment's
   * fields are cleared.
   */
  private View btnSelectView;

  private View btnRegisterView;

  public ForgetPhoneFragment_ViewBinding(final ForgetPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // lacking one of these views fails at bind time.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", MaterialEditText.class);
    target.tilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'tilPhoneNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    // Debouncing drops repeated clicks in quick succession before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", MaterialEditText.class);
    target.tilVerification = Utils.findRequiredViewAsType(source, R.id.til_verification, "field 'tilVerification'", TextInputLayout.class);
    target.btCountdown = Utils.findRequiredViewAsType(source, R.id.bt_countdown, "field 'btCountdown'", CountDownButton.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", PasswordEditText.class);
    target.tilPassword2 = Utils.findRequiredViewAsType(source, R.id.til_password2, "field 'tilPassword2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPhoneFragment target = this.target;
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
    target.etPassword2 = null;
    target.tilPassword2 = null;
    target.btnRegister = null;

    // Removing the listeners stops the views from calling back into the fragment once the binding
    // is cleared.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
