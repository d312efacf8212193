/*
 * Lets a signed-in user change their password. Three fields are checked as the user types, and a
 * tap on the submit button rechecks them all before posting the old and new password to the
 * server. Each text watcher stores its field's trimmed text and runs that field's validator, which
 * shows an error on the field's TextInputLayout and moves focus there. The submit handler reads
 * those stored values, so the request sends what was last typed. On success, stored user data is
 * wiped, a LoginEvent is posted and the login screen replaces this one; on failure, the button is
 * re-enabled.
 */
package com.melterio.dcsysapp.changepassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.eventbus.LoginEvent;
import base.http.HttpRequest;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginBean;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_old_password)
    MaterialEditText etOldPassword;
    @BindView(R.id.til_old_password)
    TextInputLayout tilOldPassword;
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.et_password2)
    PasswordEditText etPassword2;
    @BindView(R.id.til_password2)
    TextInputLayout tilPassword2;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Trimmed text last seen in each field. Each stays null until its field is first edited, and
     * null fails the empty check in the validators.
     */
    private String oldPassWord;
    private String passWord;
    private String passWord2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding has to run before initView, which attaches watchers to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar,
                getResources().getString(R.string.string_change_psw));
        StatusBarUtils.setStatusBarLightMode(this);

        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read back from the view and trimmed, so leading or trailing spaces
                // never count toward the length; for example '  abc123 ' is stored as 'abc123',
                // six characters, and passes.
                oldPassWord = etOldPassword.getText().toString().trim();
                validateOldPassWord(oldPassWord);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passWord = etPassword.getText().toString().trim();
                validatePassword(passWord);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passWord2 = etPassword2.getText().toString().trim();
                validatePassword2(passWord2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Accepts a non-empty value whose length is from 6 to 18 inclusive: 5 characters shows the
     * length error, 6 or 18 passes, and 19 fails. On success it only turns the error off and
     * leaves focus where it is.
     */
    private boolean validateOldPassWord(String oldPassWord) {
        if (TextUtils.isEmpty(oldPassWord)) {
            showError(tilOldPassword, getResources().getString(R.string.mimiabuweikong));
            return false;
        } else if (oldPassWord.length() < 6 || oldPassWord.length() > 18) {
            showError(tilOldPassword, getResources().getString(R.string.mimachangdu));
            return false;
        } else {
            tilOldPassword.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Applies the same rule as the old-password check to the new password's layout.
     */
    private boolean validatePassword(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            showError(tilPassword, getResources().getString(R.string.mimiabuweikong));
            return false;
        } else if (passWord.length() < 6 || passWord.length() > 18) {
            showError(tilPassword, getResources().getString(R.string.mimachangdu));
            return false;
        } else {
            tilPassword.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only checks that the confirmation is non-empty and equal to the stored new password; it has
     * no length check of its own. Because it compares with the passWord field, editing the new
     * password after the confirmation does not rerun this check, but the submit tap does.
     */
    private boolean validatePassword2(String passWord2) {
        if (TextUtils.isEmpty(passWord2)) {
            showError(tilPassword2, getResources().getString(R.string.mimiabuweikong));
            return false;
        } else if (!TextUtils.equals(passWord, passWord2)) {
            showError(tilPassword2, getResources().getString(R.string.string_mimabutong));
            return false;
        } else {
            tilPassword2.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Sets the message and moves focus to the layout's edit text. requireNonNull throws if the
     * layout holds no EditText, and the later calls rely on it being present.
     */
    private void showError(TextInputLayout textInputLayout, String error){
        textInputLayout.setError(error);
        Objects.requireNonNull(textInputLayout.getEditText()).setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        textInputLayout.getEditText().requestFocus();
    }

    /**
     * Sends the stored old and new password without caching. The reply body is not read; only
     * whether the call succeeds matters.
     */
    private void postChangePassword(){
        EasyHttp.post("/User/changePassword")
                .params("old_password", oldPassWord)
                .params("password", passWord)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(),e.getMessage());
                        // Restores the normal background and re-enables the button that the click
                        // handler disabled, so the user can retry.
                        btnRegister.setBackground(getResources().
                                getDrawable(R.drawable.btn_diancai_bg_radius, null));
                        btnRegister.setEnabled(true);
                    }

                    // The button stays disabled here because the activity finishes.
                    @Override
                    public void onSuccess(LoginBean loginBean){
                        XToastUtils.success(getResources()
                                .getString(R.string.string_editsuccesstip));
                        // Stored user data is cleared before the logout event is posted and login
                        // is opened, so listeners and the login screen find no old session; the
                        // common params are refreshed after the event, whose logout call still
                        // carries the old token.
                        MMKVUtils.delAllUserInfo();
                        XToastUtils.success(getResources()
                                .getString(R.string.string_chenggongtuichu));
                        EventBus.getDefault().post(new LoginEvent(2));
                        HttpRequest.httpRequestData();
                        finish();
                        ARouter.getInstance()
                                .build("/login/a")
                                .navigation();
                    }
                });
    }

    /**
     * The && chain stops at the first failing validator, so only that field shows a new error and
     * takes focus; for example, an empty old password leaves the other two unchecked. The button
     * is disabled and darkened before the request, so further taps cannot start another request
     * until onError enables it again.
     */
    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        if (validateOldPassWord(oldPassWord) && validatePassword(passWord) &&
                validatePassword2(passWord2)) {
            btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
            btnRegister.setEnabled(false);
            postChangePassword();
        }
    }
}
