/*
 * Lets the user bind a phone number to the account. Text watchers keep the phone and verification
 * code fields current and show inline errors, the countdown button requests a code, and the
 * register button submits the binding. The phone watcher also shows or hides the countdown button,
 * so a code can be requested only while the phone text is non-empty. phone and verification are
 * set only by the watchers, so they stay null until the user types; a register tap before that
 * fails validation, since TextUtils.isEmpty treats null as empty.
 */
package com.melterio.dcsysapp.bindphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginBean;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Objects;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    MaterialEditText etPhoneNumber;
    @BindView(R.id.til_phone_number)
    TextInputLayout tilPhoneNumber;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.et_verification)
    MaterialEditText etVerification;
    @BindView(R.id.til_verification)
    TextInputLayout tilVerification;
    @BindView(R.id.bt_countdown)
    CountDownButton btCountdown;
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Trimmed phone text, rewritten on every change of the phone field and sent by both requests.
     */
    private String phone;
    /**
     * Trimmed verification code text, rewritten on every change of the code field and sent with
     * the bind request.
     */
    private String verification;
    private String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(BindPhoneActivity.this);
        initView();
    }

    @Override
    protected void initView() {
        //Toolbar
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_bdsj));

        // 设置状态栏
        StatusBarUtils.setStatusBarLightMode(this);

        // 手机号
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Trimming makes a field holding only spaces count as empty, so it shows the error
                // and hides the countdown button.
                phone = etPhoneNumber.getText().toString().trim();
                validatePhone(phone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 验证码
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                verification = etVerification.getText().toString().trim();
                validateVerification(verification);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hidden at start because no phone has been typed yet; validatePhone shows it once the
        // phone text is non-empty.
        btCountdown.setVisibility(View.INVISIBLE);
        btCountdown.setOnClickListener(view -> {
            // A tap while a countdown is still running sends no request.
            if (!btCountdown.isCountDownNow()) {
                postVerification();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void postVerification() {
        // Asks the server to send a verification code to the current phone with a fixed area code.
        // The response is never cached and its body is not read; success only shows a toast.
        EasyHttp.post("/basic/verify")
                .params("email", "")
                .params("phone", phone)
                .params("area", "+64")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        XToastUtils.success(getResources().getString(R.string.errortip_1136));
                    }
                });
    }


    /**
     * 校验电话号码
     */
    private boolean validatePhone(String phone) {
        // Returns false and hides the countdown button when the phone is null or empty. Otherwise
        // it clears the error and shows the button. It runs on every edit and again before
        // submitting.
        if (TextUtils.isEmpty(phone)) {
            showError(tilPhoneNumber, getResources().getString(R.string.shoujihaobuweikong));
            btCountdown.setVisibility(View.INVISIBLE);
            return false;
        } else {
            tilPhoneNumber.setErrorEnabled(false);
            btCountdown.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * 校验验证码
     */
    private boolean validateVerification(String verification) {
        // Same check for the code, without touching the countdown button.
        if (TextUtils.isEmpty(verification)) {
            showError(tilVerification, getResources().getString(R.string.yanzhengmabuweikong));
            return false;
        } else {
            tilVerification.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * 错误输入
     */
    private void showError(TextInputLayout textInputLayout, String msg) {
        textInputLayout.setError(msg);
        // requireNonNull throws if the layout has no EditText. The next two calls use getEditText
        // without a check and rely on this one.
        Objects.requireNonNull(textInputLayout.getEditText()).setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        // Focusing the field moves the user to the input that failed.
        textInputLayout.getEditText().requestFocus();
    }

    /**
     * 绑定手机
     */
    private void postBindPhone() {
        // Sends phone, fixed area code, trimmed password text and verification code, without
        // caching.
        EasyHttp.post("/user/bangdingPhone")
                .params("phone", phone)
                .params("area", "+64")
                .params("password", "" + etPassword.getText().toString().trim())
                .params("verification_code", verification)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        // Restores the look and enabled state that onViewClicked changed before
                        // sending, so the user can try again.
                        btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                        btnRegister.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        XToastUtils.success(getResources().getString(R.string.string_editsuccesstip));
                        // The phone is stored locally only after the server accepts it; finish
                        // then closes this screen.
                        MMKVUtils.setPhone(phone);
                        finish();
                    }
                });
    }


    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        // && short-circuits, so when the phone is invalid the code is not checked and only the
        // phone error shows. Both values are the last ones the watchers stored.
        if (validatePhone(phone) && validateVerification(verification)) {
            // The button stays disabled until the request ends, which blocks a second submit. The
            // error path re-enables it, and the success path closes the screen.
            btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
            btnRegister.setEnabled(false);
            // 绑定手机
            postBindPhone();
        }
    }
}
