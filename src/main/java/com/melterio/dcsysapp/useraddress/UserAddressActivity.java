/*
 * Loads the address list each time the screen resumes and shows it through UserAddressAdapter. Row
 * and button taps either hand an address back to the caller, open the edit screen, or post a
 * set-default or delete request. Those two requests go through post, whose success calls
 * getAddressList again, so the list is reloaded after each successful change. listBeans is the
 * list given to the adapter, and every click position indexes it directly.
 */
package com.melterio.dcsysapp.useraddress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.http.HttpUrl;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址: the user's delivery addresses. With IS_SELECT a tap returns the address to the order
 * screen; otherwise it opens the address for editing.
 */
@Route(path = "/user_address/a")
public class UserAddressActivity extends BaseActivity {

    /**
     * Filled by ARouter.inject in onCreate; it stays false unless the caller set the IS_SELECT
     * extra to true.
     */
    @Autowired
    boolean IS_SELECT;

    private final List<UserAddressBean.ListBean> listBeans = new ArrayList<>();
    private UserAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address);
        // Copies the IS_SELECT extra into the field before any click can read it.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, findViewById(R.id.toolBar), getString(R.string.string_wodedizhi));
        StatusBarUtils.setStatusBarLightMode(this);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAddressAdapter(R.layout.item_user_address, listBeans);
        // Only these three child views report to the child click listener below, which is why its
        // final else branch stands for tv_delete.
        adapter.addChildClickViewIds(R.id.tv_default, R.id.tv_edit, R.id.tv_delete);
        rvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            UserAddressBean.ListBean bean = listBeans.get(position);
            if (IS_SELECT) {
                Intent data = new Intent();
                data.putExtra("addressId", bean.getId());
                data.putExtra("userName", bean.getUsername());
                data.putExtra("userPhone", bean.getPhone());
                data.putExtra("userAddress", bean.getAddress_details());
                // In select mode the four extras carry the chosen address back; the caller
                // receives them with RESULT_OK and this screen closes.
                setResult(RESULT_OK, data);
                finish();
            } else {
                edit(bean);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserAddressBean.ListBean bean = listBeans.get(position);
            if (view.getId() == R.id.tv_edit) {
                edit(bean);
            } else if (view.getId() == R.id.tv_default) {
                // A row already marked default (is_default == 1) sends nothing; any other value
                // posts the set-default request, e.g. is_default 0 posts that row's id.
                if (bean.getIs_default() != 1) {
                    post(HttpUrl.USER_ADDRESS_DEFAULT, bean.getId());
                }
            } else {
                post(HttpUrl.USER_ADDRESS_DEL, bean.getId());
            }
        });
        Button btnAdd = findViewById(R.id.btn_add_address);
        // Opens the edit screen with no extras, so AID is empty there and it acts as a new-address
        // form.
        btnAdd.setOnClickListener(v -> ARouter.getInstance().build("/user_address_edit/a").navigation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not just in onCreate, shows changes saved on the edit screen once it
        // finishes and this screen resumes.
        getAddressList();
    }

    private void edit(UserAddressBean.ListBean bean) {
        // Passes name, phone and id; the edit screen takes a non-empty AID as editing that
        // address.
        ARouter.getInstance().build(Uri.parse("router://yugu/user_address_edit/a"))
                .withString("USER_NAME", bean.getUsername())
                .withString("USER_PHONE", bean.getPhone())
                .withString("AID", bean.getId())
                .navigation();
    }

    private void getAddressList() {
        EasyHttp.post(HttpUrl.USER_ADDRESS_LIST)
                .params("system_type", "android")
                .cacheKey(StaticUtils.USER_ADDRESS_LIST)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<UserAddressBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserAddressBean response) {
                        // Clearing before adding replaces the whole list with the server's reply,
                        // so repeated reloads from onResume and post never duplicate rows.
                        listBeans.clear();
                        listBeans.addAll(response.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** Sets the default address or deletes one, then reloads the list. */
    private void post(String url, String id) {
        EasyHttp.post(url)
                .params("id", id)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The reply body is not read; only success matters, and it triggers a
                        // fresh list load.
                        getAddressList();
                    }
                });
    }
}
