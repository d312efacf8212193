/*
 * Shows the screen where a user types a code sent to them and logs in with it. onCreate inflates
 * the layout, binds the views and calls initView, which reads EMAIL and USER_NAME from the intent
 * and chooses the status line. When the code input reports that it is complete, postLogin sends
 * the account and the code to the login endpoint. On success the user data is stored, shared
 * request data is refreshed, a LoginEvent is posted, and this screen and any held LoginActivity
 * are closed.
 */
package com.melterio.dcsysapp.verificationcode;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import base.activity.BaseActivity;
import base.eventbus.LoginEvent;
import base.http.HttpRequest;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginActivity;
import com.melterio.dcsysapp.login.LoginBean;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * describe: 验证码登录页面
 */
public class VerificationCodeActivity extends BaseActivity implements VerifyCodeEditText.OnInputListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.guideline9)
    Guideline guideline9;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.verify_code_edit)
    VerifyCodeEditText verifyCodeEdit;
    /**
     * Chooses the status text: true when the code went to an email address, false (the value kept
     * when the extra is missing) when it went to a phone.
     */
    @Autowired
    public boolean EMAIL;
    /**
     * Sent as useracount in the login request; null if the launching intent had no such extra.
     */
    @Autowired
    public String USER_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Binding has to follow setContentView so the views exist, and come before initView, which
        // uses tvStatus, toolBar and verifyCodeEdit.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Injection runs first so that EMAIL holds the intent value before the status text is
        // chosen below.
        ARouter.getInstance().inject(this);
        StatusBarUtils.setStatusBarLightMode(this);
        String status;
        if (EMAIL) {
           status= getResources().getString(R.string.string_yifasongdaoyouxiang);
        } else {
            status= getResources().getString(R.string.string_yifasongdaoshouji);
        }
        tvStatus.setText(status);
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_tianxieyanzhengma));
        verifyCodeEdit.setOnInputListener(this);
    }

    @Override
    public void onComplete(String content) {
        // The code input calls this once every box is filled, so the login request goes out
        // without a submit button.
        postLogin(content);
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onChange(String content) {
    }

    /**
     * 验证码登录
     *
     * @param yzm String
     */
    private void postLogin(String yzm) {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        // With NO_CACHE, each attempt reaches the server instead of reusing an earlier response.
        EasyHttp.post("/basic/login")
                .params("useracount", USER_NAME)
                .params("verification_code", yzm)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginBean t) {
                        // User info is saved and the common params refreshed before LoginEvent is
                        // posted, so subscribers' requests already carry the new token.
                        LoginBean.UserBean userBean = t.getUser();
                        //保存用户信息
                        MMKVUtils.setAllUserInfo(userBean.getToken(), userBean.getUid(), userBean.getName(),
                                userBean.getHead(), userBean.getSex(), userBean.getPhone(), userBean.getEmail());
                        //发送登录事件
                        HttpRequest.httpRequestData();
                        EventBus.getDefault().post(new LoginEvent(1));
                        XToastUtils.success(getResources().getString(R.string.string_dengluchenggong));
                        // When a LoginActivity reference is held, that screen is closed too, so
                        // the user does not go back to it after logging in.
                        if (LoginActivity.loginActivity != null) {
                            LoginActivity.loginActivity.finish();
                        }
                        finish();
                    }
                });
    }
}
