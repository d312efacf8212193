/*
 * Lets a user reset a forgotten password by email: request a verification code, then submit the
 * code with a new password. On every change, each input's text watcher copies the trimmed text
 * into a matching String field and validates it, showing an inline error and moving focus to the
 * failing field. The code button appears only once the email is non-empty. Submitting re-runs all
 * four checks on the cached fields, locks the button and posts the reset; failure unlocks it, and
 * success closes the host activity.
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

public class ForgetEmailFragment extends BaseFragment {

    @BindView(R.id.et_email)
    MaterialEditText etEmail;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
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
    @BindView(R.id.et_password2)
    PasswordEditText etPassword2;
    @BindView(R.id.til_password2)
    TextInputLayout tilPassword2;
    @BindView(R.id.btn_register)
    Button btnRegister;
    private Unbinder unbinder;

    /**
     * These hold the trimmed input as of the last change. They start empty, so the submit check
     * fails for any field never typed into.
     */
    private String email = "";
    private String verification = "";
    private String passWord = "";
    private String passWord2 = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens right after inflation because initView uses the bound views immediately.
        View view = inflater.inflate(R.layout.fragment_register_email, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        btnRegister.setText(R.string.string_tijiao);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = etEmail.getText().toString().trim();
                validateEmail(email);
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

        // Starts hidden because email starts empty; validateEmail shows it on the first non-empty
        // input.
        btCountdown.setVisibility(View.INVISIBLE);
        btCountdown.setOnClickListener(view -> {
            // only request a new code when no countdown is running
            if (!btCountdown.isCountDownNow()) {
                postVerification();
            }
        });
    }

    /**
     * Checks only for emptiness, not address format. As a side effect it toggles the code button's
     * visibility, so the submit path can also hide or show that button.
     */
    private boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            showError(tilEmail, getResources().getString(R.string.youxiangbuweikong));
            btCountdown.setVisibility(View.INVISIBLE);
            return false;
        } else {
            tilEmail.setErrorEnabled(false);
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
        }else{
            // Bounds are inclusive and apply to the trimmed text: 5 characters is rejected, 6 and
            // 18 pass, and 19 is rejected.
            if (password.length() < 6 || password.length() > 18) {
                showError(tilPassword, getResources().getString(R.string.mimachangdu));
                return false;
            } else {
                tilPassword.setErrorEnabled(false);
                return true;
            }
        }
    }

    /**
     * Compares against the cached passWord, not the live field. If the first password is edited
     * after the second, the match is not re-checked until the second field changes or submit runs.
     * For example, "abc123" against "abc12" shows the mismatch error.
     */
    private boolean validatePassword2(String password2) {
        if (TextUtils.isEmpty(password2)) {
            showError(tilPassword2, getResources().getString(R.string.mimiabuweikong));
            return false;
        }else{
            if (!passWord.equals(password2)) {
                showError(tilPassword2, getResources().getString(R.string.string_mimabutong));
                return false;
            } else {
                tilPassword2.setErrorEnabled(false);
                return true;
            }
        }
    }

    /**
     * Throws NullPointerException if the layout wraps no EditText. The field is made focusable
     * before requestFocus so the focus request can take effect.
     */
    private void showError(TextInputLayout textInputLayout, String msg) {
        textInputLayout.setError(msg);
        Objects.requireNonNull(textInputLayout.getEditText()).setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        textInputLayout.getEditText().requestFocus();
    }

    /**
     * Sends only the email, with phone and area as empty strings, and caching is off so every tap
     * reaches the server. This is reached only from the code button, which is visible only when
     * the email is non-empty.
     */
    private void postVerification() {
        String url = "/basic/verify";
        EasyHttp.post(url).params("email", email).params("phone", "").params("area", "")
                .cacheMode(CacheMode.NO_CACHE).execute(new SimpleCallBack<LoginBean>() {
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
     * Sends the cached email, password and code. The caller has already disabled the button, and
     * it stays disabled until this request fails.
     */
    private void postForgetPassword() {
        String url = "/User/updatePassword";
        EasyHttp.post(url).params("email", email).params("password", passWord)
                .params("verification_code", verification)
                .cacheMode(CacheMode.NO_CACHE).execute(new SimpleCallBack<LoginBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // On failure the normal background and enabled state are restored so the user can
                // retry, unless the user has left and the views are unbound.
                if (btnRegister != null) {
                    btnRegister.setBackground( getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                    btnRegister.setEnabled(true);
                }

            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                XToastUtils.success(R.string.string_editsuccesstip);
                // Success closes the whole recovery activity, not just this tab, unless the user has
                // already left it.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }


    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        // The && operator short-circuits, so only the first failing check in the order email,
        // password, confirmation, code shows its error and takes focus; the later fields are left
        // alone that time.
        if (validateEmail(email) && validatePassword(passWord)
                && validatePassword2(passWord2) && validateVerification(verification)) {
            // The darker background and disabled state mark the request as in progress and block a
            // second submit until onError restores them.
            btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
            btnRegister.setEnabled(false);
            postForgetPassword();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field, so a reply that arrives later sees btnRegister as
        // null, which onError checks for.
        unbinder.unbind();
    }
}
