/*
 * Shows the user's profile screen. When the view is created, it binds the layout, styles the
 * status bar, fills in the name and avatar if the user is logged in, and shows or hides the store
 * row depending on whether a store token is stored. Each row click goes through onViewClicked,
 * which opens a screen by router path; most rows first require MMKVUtils.intentLogin() to allow
 * it. Choosing a new language saves it, switches the locale, opens the main screen, refreshes data
 * and reports the choice to the server. EventBus login and store events update the header and
 * store row in place, and the binding made in onCreateView is released in onDestroyView.
 */
package com.melterio.dcsysapp.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.activity.BaseFragment;
import base.eventbus.LoginEvent;
import base.eventbus.StoreLoginEvent;
import base.http.HttpRequest;
import base.utils.GlideUtils;
import base.utils.LanguageUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.activities.ActivitiesActivity;
import com.melterio.dcsysapp.message.MessageBean;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {


    @BindView(R.id.imageView)
    ImageView ivHeaderBg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sign_tips)
    TextView tvSignTips;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_favourite)
    LinearLayout llFavourite;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.linearLayout3)
    LinearLayout llShortcuts;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.view9)
    View messageDivider;
    @BindView(R.id.ll_activities)
    LinearLayout llActivities;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.view10)
    View languageDivider;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    /**
     * The store row. Its visibility is always switched together with storeDivider.
     */
    @BindView(R.id.ll_shangjia)
    LinearLayout llShangjia;
    @BindView(R.id.view11)
    View storeDivider;

    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, so it must have
     * been set by a successful onCreateView first.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_profile, null);
        // Binding must come before initView, because initView writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Runs once per created view. requireNonNull throws if the fragment is not attached to an
     * activity. When the user is logged out, the header is left as the layout defines it; only a
     * logged-in state overwrites it.
     */
    private void initView() {
        /*
         * 统一的StatusBar入口
         * */
        StatusBarUtils.translucent(Objects.requireNonNull(getActivity()));
        StatusBarUtils.setStatusBarLightMode(getActivity());
        if (MMKVUtils.isLogin()) {
            setUserInfo();
        }
        setStoreStatus();
    }

    /**
     * The store row and its separator storeDivider are shown only while a store token is stored;
     * an empty or null token hides both.
     */
    private void setStoreStatus() {
        if (TextUtils.isEmpty(MMKVUtils.getStoreToken())) {
            storeDivider.setVisibility(View.GONE);
            llShangjia.setVisibility(View.GONE);
        } else {
            storeDivider.setVisibility(View.VISIBLE);
            llShangjia.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 选择语言弹窗
     */
    private void showSingleChoiceDialog() {
        // Index of the preselected dialog item: a stored language of "1" selects item 1, and
        // anything else, including null, selects item 0.
        int language=0;
        if("1".equals(MMKVUtils.getLanguage())){
            language=1;
        }
        new MaterialDialog.Builder(Objects.requireNonNull(getActivity()))
                .title(R.string.string_xuanzeyingyu)
                .items(R.array.router_choice_entry)
                .itemsCallbackSingleChoice(language, (dialog, itemView, which, text) -> {
                    // Item 0 maps to stored language 2 and item 1 to language 1. For example, with
                    // "1" stored and item 0 picked, the check against "2" passes, language 2 is
                    // saved, and the main screen is opened. Picking the language already stored
                    // does nothing.
                    if (which == 0) {
                        if(!MMKVUtils.getLanguage().equals("2")){
                            MMKVUtils.setLanguage(2);
                            // The stored value and locale are changed first, so the main screen
                            // opened next, the data refresh and the server notice all run after
                            // the switch. The current activity is finished last.
                            LanguageUtils.change(getActivity());
                            ARouter.getInstance()
                                    .build("/main/a")
                                    .navigation();
                            HttpRequest.httpRequestData();
                            setUserLanguage();
                            getActivity().finish();
                        }
                    } else if (which == 1) {
                        if (!MMKVUtils.getLanguage().equals("1")){
                            MMKVUtils.setLanguage(1);
                            LanguageUtils.change(getActivity());
                            ARouter.getInstance()
                                    .build("/main/a")
                                    .navigation();
                            HttpRequest.httpRequestData();
                            setUserLanguage();
                            getActivity().finish();
                        }
                    }
                    // Returning true accepts the chosen item.
                    return true;
                })
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .show();
    }

    /*
     * 设置用户信息
     */
    private void setUserInfo() {
        // The avatar and name come from the keys "head" and "userName". An empty or null avatar
        // falls back to the bundled ic_head drawable.
        String avatar = MMKVUtils.decodeString("head");
        String nickName = MMKVUtils.decodeString("userName");
        tvUserName.setText(nickName);
        // Hiding the sign-in hint marks the header as logged in. The logout branch of the
        // LoginEvent handler shows it again.
        tvSignTips.setVisibility(View.GONE);
        if (TextUtils.isEmpty(avatar)) {
            GlideUtils.loadImage(getActivity(), R.drawable.ic_head, ivHead);
        } else {
            GlideUtils.loadImage(getActivity(), avatar, ivHead);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field so none is touched after the view is gone. Calling it
        // twice throws.
        unbinder.unbind();
    }

    /**
     * All twelve rows share this handler and are told apart by view id. Language and settings open
     * without a login check; every other row opens only when MMKVUtils.intentLogin() returns true.
     */
    @OnClick({R.id.ll_activities, R.id.ll_coupons, R.id.ll_favourite, R.id.ll_history, R.id.ll_language, R.id.ll_login, R.id.ll_message, R.id.ll_review, R.id.ll_setting, R.id.ll_shangjia, R.id.ll_user_info, R.id.ll_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_activities://活动
                if (MMKVUtils.intentLogin()) {
                    startActivity(new Intent(getActivity(), ActivitiesActivity.class));
                }
                break;
            case R.id.ll_coupons://优惠券
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/coupon/a")
                            .navigation();
                }
                break;
            case R.id.ll_favourite://收藏
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/favorites/a")
                            .navigation();
                }
                break;
            case R.id.ll_history://历史
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/history/a")
                            .navigation();
                }
                break;
            case R.id.ll_language://选择语言
                showSingleChoiceDialog();
                break;
            // The login row and the user info row both lead to the user info screen.
            case R.id.ll_login:
            case R.id.ll_user_info://登录
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/user_info/a")
                            .navigation();
                }
                break;
            case R.id.ll_message://消息
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/message/a")
                            .navigation();
                }
                break;
            case R.id.ll_review://评论
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/review/a")
                            .navigation();
                }

                break;
            case R.id.ll_setting://设置
                ARouter.getInstance()
                        .build("/setting/a")
                        .navigation();
                break;
            case R.id.ll_shangjia://商家
                if (MMKVUtils.intentLogin()) {
                    // Without a stored store token, the store entrance screen opens. With one, the
                    // store_entrance_list screen opens instead.
                    if (TextUtils.isEmpty(MMKVUtils.getStoreToken())) {
                        ARouter.getInstance()
                                .build("/store_entrance/a")
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/store_entrance_list/a")
                                .navigation();
                    }

                }
                break;
            case R.id.ll_wallet://钱包
                if (MMKVUtils.intentLogin()) {
                    ARouter.getInstance()
                            .build("/wallet_list/a")
                            .navigation();
                }
                break;
        }
    }

    //退出登录
    private void loginOut() {
        // Sends the logout request with caching turned off. Both callbacks are empty, so the
        // result is ignored, and the caller resets the header without waiting for it.
        EasyHttp.post("/basic/logout")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<MessageBean>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(MessageBean messageBean) {

                    }
                });
    }

    /*
     * 设置用户选择语言通知后台
     */
    private void setUserLanguage() {
        // Notifies the server of the language change, adding no parameters of its own. Success is
        // only logged, and errors are dropped.
        EasyHttp.post("/setting/settingAppUserLang")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<MessageBean>() {

                    @Override
                    public void onSuccess(MessageBean response) {
                        LogUtils.d("RxEasyHttp", "更改语言");
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /*
     * eventbus登录状态更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        LogUtils.d("LoginEvent", event.getLoginType());
        if (event.getLoginType() == 1) {
            LogUtils.d("getLoginType", "1");
            setUserInfo();
            setUserLanguage();
        } else if (event.getLoginType() == 2) {
            LogUtils.d("getLoginType", "2");
            loginOut();
            GlideUtils.loadImage(getActivity(), R.drawable.ic_head, ivHead);
            tvUserName.setText(R.string.string_dianjidenglu);
            tvSignTips.setVisibility(View.VISIBLE);
        }
    }

    /*
     * eventbus登录状态更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreLoginEvent event) {
        LogUtils.d("LoginEvent", event.getLoginType());
        setStoreStatus();
    }
}
