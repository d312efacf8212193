/*
 * Logs a merchant in with the account and password typed on the screen. The login button sends the
 * request and stays disabled meanwhile. A failure re-enables it and shows the error. A success
 * saves the store's token, id, ordering state, name and default time through MMKVUtils, announces
 * the login on EventBus, opens the store order list and closes this screen.
 */
package com.melterio.dcsysapp.storeentrance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.eventbus.StoreLoginEvent;
import base.http.HttpUrl;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

/**
 * Store entrance: the merchant logs in with the shop's account; the store login is kept in MMKV
 * and the store's order list opens.
 */
public class StoreEntranceActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_entrance);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_shangjiadenglu));
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        // Disabled until the reply arrives, so repeated taps cannot send several logins.
        btnLogin.setEnabled(false);
        // Both fields are trimmed before sending; NO_CACHE keeps login replies out of the HTTP
        // cache and never answers from it.
        EasyHttp.post(HttpUrl.STORE_LOGIN)
                .params("account", etAccount.getText().toString().trim())
                .params("password", etPassword.getText().toString().trim())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<StoreLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // The button is only touched while the screen still exists.
                        if (!isDestroyed()) {
                            btnLogin.setEnabled(true);
                        }
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(StoreLoginBean bean) {
                        // Saved before navigating, since the order list reads the store name and
                        // open state from MMKVUtils as it builds.
                        MMKVUtils.setStoreToken(bean.getLogin_token());
                        MMKVUtils.setStoreInfo(bean.getRestaurant_id(), bean.getOpen_order(), bean.getName());
                        MMKVUtils.setStoreDefaultTime(bean.getDefault_time());
                        // Type 1 announces a login; the order list closes only on type 2.
                        EventBus.getDefault().post(new StoreLoginEvent(1));
                        ARouter.getInstance().build("/store_entrance_list/a").navigation();
                        // Closes the login screen, so Back from the order list does not return to
                        // it.
                        finish();
                    }
                });
    }
}
