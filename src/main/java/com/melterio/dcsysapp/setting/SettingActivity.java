/*
 * Settings screen. After binding its views it shows or hides sign-out by login state, mirrors the
 * stored push flag in a switch, and shows the cache size and the saved default navigation map. It
 * also checks whether Play services are available. Clicks on the bound rows and button all pass
 * through one handler, which opens a dialog or navigates by route path. The push switch, map
 * choice and sign-out each write through MMKVUtils, and the switch also posts its state to the
 * server. isGoogleService, set in initView, decides which map list the chooser dialog shows.
 */
package com.melterio.dcsysapp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.eventbus.LoginEvent;
import base.eventbus.StoreLoginEvent;
import base.http.HttpRequest;
import base.utils.DataCleanManagerUtils;
import base.utils.IntentPrivacy;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.message.MessageBean;
import com.melterio.dcsysapp.reviewedit.ReviewEditActivity;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

/*
 * 设置页面
 */

public class SettingActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.ll_morendaohang)
    LinearLayout llMorendaohang;
    @BindView(R.id.ll_shangjia)
    LinearLayout llShangjia;
    @BindView(R.id.ll_tuisong)
    LinearLayout llTuisong;
    @BindView(R.id.ll_qinglihuancun)
    LinearLayout llQinglihuancun;
    @BindView(R.id.ll_gengxin)
    LinearLayout llGengxin;
    @BindView(R.id.ll_yijian)
    LinearLayout llYijian;
    @BindView(R.id.ll_banben)
    LinearLayout llBanben;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    @BindView(R.id.btn_switch)
    Switch btnSwitch;
    @BindView(R.id.tv_huancun)
    TextView tvHuancun;
    @BindView(R.id.tv_morendaohang)
    TextView tvMorendaohang;
    /**
     * Starts as true and is lowered in initView only when Play services report anything other than
     * SUCCESS.
     */
    private boolean isGoogleService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView because it looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.title_setting));
        StatusBarUtils.setStatusBarLightMode(this);
        //判断是否登录
        if (MMKVUtils.isLogin()) {
            btnSignOut.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            btnSignOut.setVisibility(View.INVISIBLE);
        }

        if (MMKVUtils.isPush()) {
            // The checked state is set before the listener below is attached, so this first sync
            // neither saves nor posts anything.
            btnSwitch.setChecked(true);
        } else {
            btnSwitch.setChecked(false);
        }


        // The size lookup can throw. If it does, the text keeps whatever it had from the layout
        // and the error is only logged.
        try {
            tvHuancun.setText(DataCleanManagerUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switch saves the choice locally and tells the server.
        btnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                MMKVUtils.setPush(true);
            } else {
                MMKVUtils.setPush(false);
            }
            // The local flag is written before the request is sent, so it holds the user's choice
            // whatever the server later replies. The server receives "1" for on and "0" for off.
            postSwitchPushMessage(isChecked ? "1" : "0");
        });

        //显示默认导航地图
        checkMaps();

        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            isGoogleService = false;
        }

    }

    /**
     * Turns the stored map key into a label. Any key not matched by the first three branches,
     * including the empty key set by the chooser's fallback branch, shows string_wu.
     */
    private void checkMaps() {
        //设置默认导航地图
        if (MMKVUtils.getMaps().equals("google_maps")) {
            tvMorendaohang.setText(R.string.string_google_map);
        } else if (MMKVUtils.getMaps().equals("baidu_maps")) {
            tvMorendaohang.setText(R.string.string_baidu_map);
        } else if (MMKVUtils.getMaps().equals("gaode_maps")) {
            tvMorendaohang.setText(R.string.string_gaode_map);
        } else {
            tvMorendaohang.setText(R.string.string_wu);
        }

    }


    /**
     * 推送开关
     */


    private void postSwitchPushMessage(String status) {
        // NO_CACHE makes each toggle go to the server instead of being answered from the HTTP
        // cache.
        PostRequest request = EasyHttp.post("/setting/switchPushMessage")
                .params("allow_push_message", status)
                .cacheMode(CacheMode.NO_CACHE);

        request.execute(new SimpleCallBack<MessageBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(MessageBean t) {
                // The reply can arrive after the screen has closed, so the toast is shown only
                // while the activity is not destroyed.
                if (!SettingActivity.this.isDestroyed()) {
                    XToastUtils.success(SettingActivity.this.getResources().getString(R.string.string_editsuccesstip));
                }
            }
        });
    }

    //点击事件处理

    @OnClick({R.id.ll_morendaohang, R.id.ll_shangjia, R.id.ll_qinglihuancun,
            R.id.btn_sign_out, R.id.ll_banben, R.id.ll_yijian, R.id.ll_gengxin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //设置默认导航
            case R.id.ll_morendaohang:
                // Type 1 asks for the chooser list that includes the Google map option, and type 2
                // asks for the list without it.
                if (isGoogleService) {
                    showGuideDialog(1);
                } else {
                    showGuideDialog(2);

                }

                break;
            case R.id.ll_shangjia:
                // Navigation happens only when intentLogin returns true. Without a store token the
                // entrance route opens; otherwise the store list route opens.
                if (MMKVUtils.intentLogin()) {
                    if (TextUtils.isEmpty(MMKVUtils.getStoreToken())) {
                        ARouter.getInstance().build("/store_entrance/a").navigation();
                    } else {
                        ARouter.getInstance().build("/store_entrance_list/a").navigation();
                    }
                }
                break;
            case R.id.ll_qinglihuancun:
                showSimpleClearDialog();
                break;
            case R.id.btn_sign_out:
                showSimpleTipDialog();
                break;
            //意见反馈
            case R.id.ll_yijian:
                Intent intent = new Intent(this, ReviewEditActivity.class);
                // ReviewEditActivity receives type 3 and an empty typeId as extras.
                intent.putExtra("type", 3);
                intent.putExtra("typeId", "");
                startActivity(intent);
                break;
            case R.id.ll_banben:
                ARouter.getInstance().build("/about/a").navigation();
                break;
            case R.id.ll_gengxin:
                IntentPrivacy.getYuguPrivacy(this);
                break;
            default:
                break;

        }
    }

    private void showSimpleClearDialog() {

        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_clear_huancun)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((dialog, which) -> {
                    // The size is read again after clearing, so the label shows what remains
                    // instead of the old total.
                    DataCleanManagerUtils.clearAllCache(this);
                    try {
                        tvHuancun.setText(DataCleanManagerUtils.getTotalCacheSize(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    XToastUtils.success(getResources().getString(R.string.string_clear_huancun_success));

                })
                .show();
    }

    private void showSimpleTipDialog() {

        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_querentuichu)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((dialog, which) -> {
                    // The user's logout event goes first, so the logout call it triggers still
                    // carries the token; the store event follows the clearing, so its listeners
                    // see no store token.
                    EventBus.getDefault().post(new LoginEvent(2));
                    MMKVUtils.delAllUserInfo();
                    XToastUtils.success(getResources().getString(R.string.string_chenggongtuichu));
                    HttpRequest.httpRequestData();
                    EventBus.getDefault().post(new StoreLoginEvent(2));
                    // The screen closes only after both events have been posted and the user data
                    // has been cleared.
                    finish();
                })
                .show();
    }

    //选择地图 type :1 为 Google 服务可用，2 为不可用
    private void showGuideDialog(int type) {
        String[] map;
        // If the stored key matches no branch, checkedIndex stays 0 and the first item is
        // preselected. For example, with type 2 and the key "google_maps", no branch matches, so
        // index 0 is checked.
        int checkedIndex = 0;

        //含 Google 地图的列表
        if (type == 1) {
            map = getResources().getStringArray(R.array.router_choice_navigation3);
            if (MMKVUtils.getMaps().equals("google_maps")) {
                checkedIndex = 0;
            } else if (MMKVUtils.getMaps().equals("baidu_maps")) {
                checkedIndex = 1;
            } else if (MMKVUtils.getMaps().equals("gaode_maps")) {
                checkedIndex = 2;
            }
            //不含 Google 地图的列表
        } else {
            map = getResources().getStringArray(R.array.router_choice_navigation4);
            if (MMKVUtils.getMaps().equals("baidu_maps")) {
                checkedIndex = 0;
            } else if (MMKVUtils.getMaps().equals("gaode_maps")) {
                checkedIndex = 1;
            }
        }

        new MaterialDialog.Builder(this)
                .title(R.string.string_xuanzedaohang)
                .items(map)
                .itemsCallbackSingleChoice(checkedIndex, (dialog, itemView, which, text) -> {

                    // which follows the order of the string array for the chosen type. The same
                    // index therefore stores a different key in each type: which 1 stores the
                    // second branch's key under type 1, but the third branch's key under type 2.
                    // An index outside the known range stores an empty key.
                    if (type == 1) {
                        if (which == 0) {
                            MMKVUtils.setMaps("google_maps");
                        } else if (which == 1) {
                            MMKVUtils.setMaps("baidu_maps");
                        } else if (which == 2) {
                            MMKVUtils.setMaps("gaode_maps");
                        } else {
                            MMKVUtils.setMaps("");
                        }
                    } else {
                        if (which == 0) {
                            MMKVUtils.setMaps("baidu_maps");
                        } else if (which == 1) {
                            MMKVUtils.setMaps("gaode_maps");
                        } else {
                            MMKVUtils.setMaps("");
                        }

                    }

                    // The label is refreshed at once from the new key. Returning true lets the
                    // dialog accept the selection.
                    checkMaps();
                    XToastUtils.success(getResources().getString(R.string.string_qiehuanchenggong));
                    return true;
                })
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .show();
    }

}
