/*
 * Connects ChangePasswordActivity's annotated view fields to views found by id, routes button
 * clicks to its onViewClicked, and undoes both in unbind. ButterKnife.bind creates it from the
 * activity, and the one-argument constructor searches the window's decor view.
 */
package com.melterio.dcsysapp.changepassword;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View btnRegisterView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message, so a layout change shows up at bind time rather than as a null
        // later.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", MaterialEditText.class);
        target.tilOldPassword = Utils.findRequiredViewAsType(source, R.id.til_old_password, "field 'tilOldPassword'", TextInputLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", PasswordEditText.class);
        target.tilPassword2 = Utils.findRequiredViewAsType(source, R.id.til_password2, "field 'tilPassword2'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        // The button view is kept so unbind can detach its listener.
        btnRegisterView = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.etOldPassword = null;
        target.tilOldPassword = null;
        target.etPassword = null;
        target.tilPassword = null;
        target.etPassword2 = null;
        target.tilPassword2 = null;
        target.btnRegister = null;

        // Clearing the listener stops the view from holding a reference back to the activity
        // through the click callback.
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
