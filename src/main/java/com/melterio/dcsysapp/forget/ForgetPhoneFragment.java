/*
 * Handles a password reset keyed by phone number. Four text fields are checked as the user types,
 * and the trimmed text of each is copied into a string field. The submit click runs all four
 * checks again before it posts the new password with the verification code. The countdown button,
 * visible only while the phone field is non-empty, requests a verification code for the current
 * phone and area. Both requests read the stored string fields rather than the views, and the views
 * are bound by ButterKnife in onCreateView and released in onDestroyView.
 */
package com.melterio.dcsysapp.forget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import base.activity.BaseFragment;
import base.utils.ShowFailToast;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginBean;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Objects;

public class ForgetPhoneFragment extends BaseFragment {
    @BindView(R.id.bt_countdown)
    CountDownButton btCountdown;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.et_password2)
    PasswordEditText etPassword2;
    @BindView(R.id.et_phone_number)
    MaterialEditText etPhoneNumber;
    @BindView(R.id.et_verification)
    MaterialEditText etVerification;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_password2)
    TextInputLayout tilPassword2;
    @BindView(R.id.til_phone_number)
    TextInputLayout tilPhoneNumber;
    @BindView(R.id.til_verification)
    TextInputLayout tilVerification;
    private Unbinder unbinder;
    /**
     * These strings hold the trimmed text of each field and are updated by the text watchers on
     * every change; the submit check and both requests read them rather than the views.
     */
    private String phoneNumber = "";
    /**
     * Sent as the area of both requests; nothing in this class changes it.
     */
    private String area = "+64";
    private String verification = "";
    private String passWord = "";
    private String passWord2 = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied;
        // binding must follow inflation because initView reads the bound views.
        View view = inflater.inflate(R.layout.fragment_register_phone, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The layout is the registration one, so the submit button's label is replaced here.
        btnRegister.setText(R.string.string_tijiao);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes input of spaces alone count as empty, so it fails validatePhone.
                phoneNumber = etPhoneNumber.getText().toString().trim();
                validatePhone(phoneNumber);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verification = etVerification.getText().toString().trim();
                validateVerification(verification);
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
                // Only this field is checked here; the confirmation field is compared with
                // passWord when it changes itself or on submit.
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
                // Compared against whatever passWord currently holds, so the order in which the
                // two fields are typed affects which error is shown.
                validatePassword2(passWord2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hidden until validatePhone sees a non-empty number, so a code cannot be requested for an
        // empty phone.
        btCountdown.setVisibility(View.INVISIBLE);
        btCountdown.setOnClickListener(v -> {
            // Clicks while a countdown is running are ignored, so no new code request is sent
            // during it.
            if (!btCountdown.isCountDownNow()) {
                postVerification();
            }
        });

    }


    //验证输入框
    private boolean validatePhone(String mobile) {
        // Besides setting the error, this check toggles the countdown button's visibility, so it
        // also decides whether a code can be requested.
        if (TextUtils.isEmpty(mobile)) {
            showError(tilPhoneNumber, getResources().getString(R.string.shoujihaobuweikong));
            btCountdown.setVisibility(View.INVISIBLE);
            return false;
        } else {
            tilPhoneNumber.setErrorEnabled(false);
            btCountdown.setVisibility(View.VISIBLE);
            return true;
        }
    }

    private boolean validateVerification(String verification) {
        if (TextUtils.isEmpty(verification)) {
            showError(tilVerification, getResources().getString(R.string.yanzhengmabuweikong));
            return false;
        } else {
            tilVerification.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showError(tilPassword, getResources().getString(R.string.mimiabuweikong));
            return false;
        } else if (password.length() < 6 || password.length() > 18) {
            showError(tilPassword, getResources().getString(R.string.mimachangdu));
            return false;
        } else {
            tilPassword.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validatePassword2(String password) {
        if (TextUtils.isEmpty(password)) {
            showError(tilPassword2, getResources().getString(R.string.mimiabuweikong));
            return false;
        } else if (!passWord.equals(password)) {
            showError(tilPassword2, getResources().getString(R.string.string_mimabutong));
            return false;
        } else {
            tilPassword2.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Shows the message and moves focus to the layout's EditText, so the field with the error
     * becomes the active one.
     */
    private void showError(TextInputLayout inputLayout, String text) {
        inputLayout.setError(text);
        // requireNonNull throws if the layout has no EditText, before the two later calls use it
        // without a check.
        Objects.requireNonNull(inputLayout.getEditText()).setFocusable(true);
        inputLayout.getEditText().setFocusableInTouchMode(true);
        inputLayout.getEditText().requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so request callbacks that arrive later
        // find null views.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_register, R.id.btn_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The checks stop at the first failure, so only that field gets a fresh error and
                // focus; an empty phone, for example, stops before the passwords are checked.
                if (validatePhone(phoneNumber) && validatePassword(passWord) && validatePassword2(passWord2) && validateVerification(verification)) {
                    // The button is disabled and darkened so the request cannot be sent twice;
                    // onError in postForgetPassword restores both.
                    btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
                    btnRegister.setEnabled(false);
                    postForgetPassword();
                }
            case R.id.btn_select:
                break;
        }
    }

    /**
     * Sends the current phone and area with an empty email; the response body is not read, and
     * only success or failure is reported by toast.
     */
    private void postVerification() {
        EasyHttp.post("/basic/verify")
                .params("email", "")
                .params("phone", phoneNumber)
                .params("area", area)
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
     * Sends the stored password and code; the button stays disabled until onError re-enables it,
     * or the activity is closed by onSuccess.
     */
    private void postForgetPassword() {
        // The account is the phone number and area, with an empty email.
        EasyHttp.post("/User/updatePassword")
                .params("email", "")
                .params("phone", phoneNumber)
                .params("area", area)
                .params("password", passWord)
                .params("verification_code", verification)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {

                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        // Restores the enabled look and state that the register click changed, so
                        // the user can retry after a failed request; not once the user has left and
                        // the views are unbound.
                        if (btnRegister != null) {
                            btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                            btnRegister.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        XToastUtils.success(R.string.string_editsuccesstip);
                        // Closes the hosting activity on success, unless the user has already left
                        // it and the fragment is detached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }
}
