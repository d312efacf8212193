/*
 * Shows a form prefilled with the name and phone passed in, gets the address text and coordinates
 * from UserAddressMapActivity through startActivityForResult, and posts all of it to
 * UPLOAD_ADDRESS. AID decides the title and is sent as the id. The list screen reloads in onResume
 * after this one finishes.
 */
package com.melterio.dcsysapp.useraddressedit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import base.activity.BaseActivity;
import base.http.HttpUrl;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.useraddressmap.UserAddressMapActivity;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 新增/编辑地址: name, phone and the place picked on the map. With AID the address is edited; a
 * place not picked again stays as it was.
 */
@Route(path = "/user_address_edit/a")
public class UserAddressEditActivity extends BaseActivity {

    @Autowired
    String USER_NAME;
    @Autowired
    String USER_PHONE;
    @Autowired
    String AID;

    private EditText etUserName;
    private EditText etUserPhone;
    private TextView tvAddress;
    private CheckBox cbDefault;
    /**
     * These stay as empty strings until a map result arrives, and saveAddress sends whatever they
     * hold at that time.
     */
    private String address = "";
    private String lat = "";
    private String lng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_edit);
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, findViewById(R.id.toolBar),
                getString(TextUtils.isEmpty(AID) ? R.string.string_xinzengdizhi : R.string.string_bianjidizhi));
        StatusBarUtils.setStatusBarLightMode(this);
        etUserName = findViewById(R.id.et_user_name);
        etUserPhone = findViewById(R.id.et_user_phone);
        tvAddress = findViewById(R.id.tv_address);
        cbDefault = findViewById(R.id.cb_default);
        etUserName.setText(USER_NAME);
        etUserPhone.setText(USER_PHONE);
        // 1091 is the request code that onActivityResult checks, so the two values must stay
        // equal.
        tvAddress.setOnClickListener(v -> startActivityForResult(new Intent(this, UserAddressMapActivity.class), 1091));
        findViewById(R.id.btn_save).setOnClickListener(v -> saveAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the map screen returns no RESULT_OK, so the earlier address and
        // coordinates are kept.
        if (requestCode == 1091 && resultCode == RESULT_OK && data != null) {
            address = data.getStringExtra("address");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            // getStringExtra gives null for a missing key; the map screen puts all three keys
            // whenever it confirms.
            tvAddress.setText(address);
        }
    }

    private void saveAddress() {
        // Name and phone are trimmed, the checkbox becomes "1" or "0", and id carries AID, which
        // is null when adding.
        EasyHttp.post(HttpUrl.UPLOAD_ADDRESS)
                .params("id", AID)
                .params("username", etUserName.getText().toString().trim())
                .params("phone", etUserPhone.getText().toString().trim())
                .params("address_details", address)
                .params("lat", lat)
                .params("lng", lng)
                .params("is_default", cbDefault.isChecked() ? "1" : "0")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        XToastUtils.success(getString(R.string.string_dizhi_baocunchenggong));
                        // Closing returns to the address list, whose onResume reloads it.
                        finish();
                    }
                });
    }
}
