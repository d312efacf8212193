/*
 * Connects ForgetEmailFragment's view fields to the views under a given root, wires the submit
 * button's click to onViewClicked, and undoes all of it in unbind. Every lookup throws if its id
 * is absent or the view has a different type, so layout ids and field types must match. The click
 * view is kept in its own field so unbind can detach the listener even after the fragment's field
 * is cleared.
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

public class ForgetEmailFragment_ViewBinding implements Unbinder {
    private ForgetEmailFragment target;

    private View btnRegisterView;

    public ForgetEmailFragment_ViewBinding(final ForgetEmailFragment target, View source){
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", MaterialEditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", MaterialEditText.class);
        target.tilVerification = Utils.findRequiredViewAsType(source, R.id.til_verification, "field 'tilVerification'", TextInputLayout.class);
        target.btCountdown = Utils.findRequiredViewAsType(source, R.id.bt_countdown, "field 'btCountdown'", CountDownButton.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", PasswordEditText.class);
        target.tilPassword2 = Utils.findRequiredViewAsType(source, R.id.til_password2, "field 'tilPassword2'", TextInputLayout.class);
        // Looked up as a plain View first because it has two uses: it is cast into the typed field
        // and kept as the click source. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // current one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked){
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(){
        ForgetEmailFragment target = this.target;
        // Unbinding twice throws here, because the first call cleared target.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.etEmail = null;
        target.tilEmail = null;
        target.etVerification = null;
        target.tilVerification = null;
        target.btCountdown = null;
        target.etPassword = null;
        target.tilPassword = null;
        target.etPassword2 = null;
        target.tilPassword2 = null;
        target.btnRegister = null;

        // Removing the listener drops its reference to the fragment, so the old view can no longer
        // call onViewClicked.
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
