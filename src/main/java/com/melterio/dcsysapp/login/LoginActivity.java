/*
 * Runs a login screen with two independent modes. isPassword switches between account-and-password
 * login and a flow that first requests a verification code, and isEmail switches the username
 * field between a phone number (sent with the area in strQuhao) and an email address. Text
 * watchers on both fields re-validate on every change and restyle or enable btnLogin, and
 * onViewClicked sends taps to postLogin, postVerification, the area dialog or a ShareSDK
 * authorization. Third-party results reach onComplete, are kept in hashMap and handed to handler,
 * which picks the platform from the map's keys and calls postPartyLogin. A successful login stores
 * the user through MMKVUtils, posts a LoginEvent and finishes the activity.
 */
package com.melterio.dcsysapp.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.adapter.ExamplePagerAdapter;
import base.eventbus.LoginEvent;
import base.http.HttpRequest;
import base.utils.IntentPrivacy;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.StringUnicode;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.flag.NationalFlagBean;
import com.melterio.dcsysapp.login.fragment.LoginEmailFragment;
import com.melterio.dcsysapp.login.fragment.LoginPhoneFragment;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.validation.RegexpValidator;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity  implements PlatformActionListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_username)
    MaterialEditText etUsername;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.cb_yinsi)
    CheckBox cbYinsi;
    @BindView(R.id.tv_yinsi)
    TextView tvPrivacyContent;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.guideline6)
    Guideline guideline6;
    @BindView(R.id.guideline7)
    Guideline guideline7;
    @BindView(R.id.ll_google)
    LinearLayout llGoogle;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.guideline8)
    Guideline guideline8;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.tv_quhao)
    TextView tvQuhao;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;

    /**
     * Set to the running instance in initView; being public and static, it can be reached without
     * holding a reference to this activity.
     */
    public static Activity loginActivity;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.tv_qiehuan_denglu)
    TextView tvQiehuanDenglu;
    @BindView(R.id.textView12)
    TextView tvOtherWays;
    @BindView(R.id.tv_mima_denglu)
    TextView tvMimaDenglu;
    @BindView(R.id.textView22)
    TextView tvSeparator;
    @BindView(R.id.rv_flag)
    RecyclerView rvFlag;
    /**
     * Trimmed copy of the username field, refreshed by its text watcher. Every validator and
     * request reads this field rather than the view, so it is null until the first text change
     * fires.
     */
    private String userName;
    /**
     * Trimmed copy of the password field, refreshed by its text watcher; null until that field
     * first changes.
     */
    private String passWord;
    /**
     * Area sent with phone verification requests. It starts as "64" to match the "+64" label set
     * in initView and changes only when the user picks an entry in showSingleChoiceDialog.
     */
    private String strQuhao = "64";
    /**
     * Mirrors cbYinsi through its change listener. It starts true without reading the checkbox,
     * and while false a login tap only shows a warning.
     */
    private boolean isAgree = true;
    /**
     * Profile map from the latest ShareSDK onComplete, read later by handler; null until the first
     * authorization completes.
     */
    private HashMap<String, Object> hashMap = null;
    /**
     * Parallel to flagItems: index i in both describes the same area, so the dialog's selected
     * index can be used directly on this list.
     */
    private List<NationalFlagBean.InfoBean> infoBeanList = new ArrayList<>();
    String[] flagItems;
    /**
     * Becomes true only when getNationalFlag succeeds; until then the area dialog does not open
     * and ivXiala stays hidden.
     */
    private boolean isLoadFinish;
    private LoginPhoneFragment loginPhoneFragment = new LoginPhoneFragment();
    private LoginEmailFragment loginEmailFragment = new LoginEmailFragment();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ExamplePagerAdapter examplePagerAdapter;
    /**
     * False at start, meaning the verification-code flow; true means account-and-password login.
     */
    private boolean isPassword;
    /**
     * False at start, meaning the username is a phone number; true means an email address.
     */
    private boolean isEmail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initView, because initView uses the @BindView fields, which are null
        // until they are bound here.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_login));
        StatusBarUtils.setStatusBarLightMode(this);
        loginActivity = this;
        // Fragments and titles are added in the same order, so the title at index i labels the
        // fragment at index i.
        fragmentList.add(loginPhoneFragment);
        fragmentList.add(loginEmailFragment);
        titleList.add(getResources().getString(R.string.string_shoujidenglu));
        titleList.add(getResources().getString(R.string.string_youxiangdenglu));
        initFragments();
        // The screen starts in code mode (isPassword false), so the password field and the
        // forgot-password link are hidden.
        etPassword.setVisibility(View.GONE);
        tvForget.setVisibility(View.GONE);
        etUsername.setHint(getResources().getString(R.string.string_shurushoujihao));
        etPassword.setHint(getResources().getString(R.string.string_mima));
        // Placeholder label whose "+64" matches the default strQuhao; getNationalFlag replaces it
        // with the first entry returned by the server.
        tvQuhao.setText(StringUnicode.unicodeToString("\\ud83c\\uddf3\\ud83c\\uddff") + "\t+64");
        getNationalFlag();
        // Returning true consumes long presses on the privacy text, so no other long-press
        // handling runs on it.
        tvPrivacyContent.setOnLongClickListener(view -> true);
        SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.string_yinsi_tip2));
        SpannableString spannableString4 = new SpannableString(getResources().getString(R.string.string_yinsi_tip4));
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_dark_blue));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 0, getResources().getString(R.string.string_yinsi_tip2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span covers the whole string, from 0 to its length, so a tap anywhere on this part
        // opens the privacy page through IntentPrivacy.
        spannableString4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentPrivacy.getYuguPrivacy(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_dark_blue));//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 0, getResources().getString(R.string.string_yinsi_tip4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The plain prefix is set first and the clickable span appended after it, so only the
        // appended part reacts to taps.
        tvPrivacyContent.setText(getResources().getString(R.string.string_read_agreed));
        tvPrivacyContent.append(spannableString4);
        // Without LinkMovementMethod a ClickableSpan is drawn but never receives taps.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Feeds the field's own error display only (any 6 to 11 characters); the button's state
        // depends on validateAccount, checkPhone and checkEmail instead.
        etUsername.addValidator(new RegexpValidator(getResources().getString(R.string.shoujichangdu), "^.{6,11}$"));
        etPassword.addValidator(new RegexpValidator(getResources().getString(R.string.mimachangdu), "^.{6,18}$"));
        // Phone keyboard because the screen starts with isEmail false; tv_qiehuan_denglu switches
        // it to an email keyboard and back.
        etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                userName = etUsername.getText().toString().trim();
                // In password mode the button stays enabled and only its background shows
                // validity, so a tap with bad input still reaches onViewClicked, which reports it.
                // In code mode checkEmail or checkPhone decides both background and enabled state.
                if (isPassword) {
                    btnLogin.setEnabled(true);
                    if (validateAccount() && validatePassword()) {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
                    } else {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray));
                    }
                } else {
                    if (isEmail) {
                        checkEmail();
                    } else {
                        checkPhone();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // In code mode the password field is hidden, so here the value is only stored; the
                // button is re-evaluated only in password mode.
                passWord = etPassword.getText().toString().trim();
                if (isPassword) {
                    btnLogin.setEnabled(true);
                    if (validateAccount() && validatePassword()) {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
                    } else {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cbYinsi.setOnCheckedChangeListener((compoundButton, isChecked) -> isAgree = isChecked);
    }

    /**
     * Reads the cached userName, not the view. A valid address gives the active background and
     * enables the button; anything else, including null, gives gray and disabled.
     */
    private void checkEmail() {
        if (validateEmail(userName)){
            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
            btnLogin.setEnabled(true);
        }else{
            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray));
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Same as checkEmail but uses the phone pattern, so "0211234567" enables the button and
     * "12345" disables it.
     */
    private void checkPhone() {
        if (validatePhone(userName)){
            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
            btnLogin.setEnabled(true);
        }else{
            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray));
            btnLogin.setEnabled(false);
        }
    }

    /**
     * 验证账号是否符合要求
     *
     * @return 是否符合要求
     */
    private boolean validateAccount() {
        // Null or empty fails at once. The length limits depend on the mode: 3 to 18 characters in
        // password mode and 6 to 22 in code mode, so "ab12" (4) passes only in password mode.
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        if (isPassword){
            if (userName.length() < 3 || userName.length() > 18) {
                return false;
            }
        } else {
            if (userName.length()<6 || userName.length()>22){
                return false;
            }
        }
        return true;
    }

    /**
     * 验证密码
     *
     * @return 是否符合要求
     */
    private boolean validatePassword() {
        if (TextUtils.isEmpty(passWord)) {
            return false;
        }
        // \w allows only letters, digits and underscore, 6 to 18 of them: "abc_123" passes, "abc
        // 123" fails on the space and "abc12" fails on length.
        Pattern pattern = Pattern.compile("^\\w{6,18}$");
        Matcher matcher = pattern.matcher(passWord);
        return matcher.matches();
    }

    /**
     * 正则表达式验证手机号
     *
     * @param phoneStr 手机号
     * @return 是否符合标准
     */
    public static boolean validatePhone(String phoneStr) {
        if (TextUtils.isEmpty(phoneStr)) {
            return false;
        } else {
            // matches() must cover the whole input, so the outer anchors do not change the result.
            // Accepted forms are 9 to 11 bare digits, or 6 to 8 digits with an optional 2 to 4
            // digit prefix and/or a 1 to 4 digit suffix joined by hyphens. "0211234567" passes the
            // first form, "021-1234567" passes the prefix form, and anything with "+" or spaces
            // fails.
            String str = "((\\d{9,11})|^((\\d{6,8})|(\\d{4}|\\d{3}|\\d{2})-(\\d{6,8})|(\\d{4}|\\d{3}|\\d{2})-(\\d{6,8})" +
                    "-(\\d{4}|\\d{3}|\\d{2}|\\d)|(\\d{6,8})-(\\d{4}|\\d{3}|\\d{2}|\\d))$)";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(phoneStr);
            return m.matches();
        }
    }

    /**
     * 邮箱验证
     *
     * @param email   邮箱
     * @return 是否符合标准
     */
    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            String str = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]*@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(email);
            return m.matches();
        }
    }

    //获取国旗
    private void getNationalFlag() {
        // The server's list drives both the area label and the dialog items. On failure onError
        // does nothing, so isLoadFinish stays false and the dialog stays unavailable.
        String url = "/admin/getNationalFlag";
        EasyHttp.post(url)
                .cacheKey(StaticUtils.NATIONAL_FLAG)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<NationalFlagBean>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(NationalFlagBean nationalFlagBean) {
                        // The dropdown arrow appears only in phone mode; switching modes later
                        // shows or hides it based on isLoadFinish.
                        if (!isEmail) {
                            ivXiala.setVisibility(View.VISIBLE);
                        }
                        isLoadFinish = true;
                        // Only the label shows the first entry here; strQuhao keeps its value
                        // until the user picks an entry in the dialog.
                        tvQuhao.setText(StringUnicode.unicodeToString(nationalFlagBean.getInfo().get(0).getFlag()) + "\t+" + nationalFlagBean.getInfo().get(0).getArea());
                        infoBeanList.clear();
                        infoBeanList.addAll(nationalFlagBean.getInfo());
                        // Each item uses the same format as the label: the decoded flag, a tab and
                        // "+" followed by the area, so area "64" ends in "\t+64".
                        flagItems = new String[nationalFlagBean.getInfo().size()];
                        for (int i = 0; i < nationalFlagBean.getInfo().size(); i++) {
                            flagItems[i] = StringUnicode.unicodeToString(nationalFlagBean.getInfo().get(i).getFlag()) + "\t+" + nationalFlagBean.getInfo().get(i).getArea();
                        }


                    }
                });
    }

    //登录请求数据
    private void postLogin(String email,String phone,String password) {
        // onViewClicked always passes one of email or phone as an empty string, depending on which
        // format userName matched. The button it disabled is re-enabled only in onError, because
        // success finishes the activity.
        String url = "/basic/login";
        EasyHttp.post(url)
                .params("email", email)
                .params("phone", phone)
                .params("password", password)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius,null));
                        btnLogin.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        LoginBean.UserBean user = loginBean.getUser();
                        // Stores every user field from the response in one call before
                        // HttpRequest.httpRequestData runs and the LoginEvent is posted.
                        MMKVUtils.setAllUserInfo(user.getToken(), user.getUid(),user.getName(),user.getHead(),user.getSex(),user.getPhone(),user.getEmail());
                        HttpRequest.httpRequestData();
                        EventBus.getDefault().post(new LoginEvent(1));
                        XToastUtils.success(getResources().getString(R.string.string_dengluchenggong));
                        finish();
                    }
                });
    }

    //更改用户信息
    private void changeUserInfo(String head, String name, String sex) {
        // Sends one profile field at a time, with empty strings for the others, as postPartyLogin
        // calls it; the response is ignored.
        String url = "/user/updateProfile";
        EasyHttp.post(url)
                .params("head", head)
                .params("name", name)
                .params("sex", sex)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(LoginBean basicBean) {

                    }
                });
    }

    //三方平台登录
    private void postPartyLogin(String type, String openid, String head, String name, String sex) {
        // Sends the platform id and profile to the server. On success it keeps the server's name
        // and head when present; otherwise it stores the platform's value locally and pushes it
        // back through changeUserInfo, one call for each missing field.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        String url = " /basic/thirdPartyLogin";
        EasyHttp.post(url)
                .params("type", type)
                .params("openid", openid)
                .params("head", head)
                .params("name", name)
                .params("sex", sex)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        LoginBean.UserBean user = loginBean.getUser();
                        // Unlike postLogin, these fields are stored one setter at a time so that
                        // name and head can be chosen below.
                        MMKVUtils.setToken(user.getToken());
                        MMKVUtils.setUId(user.getUid());
                        MMKVUtils.setSex(user.getSex());
                        MMKVUtils.setPhone(user.getPhone());
                        MMKVUtils.setEmail(user.getEmail());
                        HttpRequest.httpRequestData();
                        if (TextUtils.isEmpty(user.getName())) {
                            MMKVUtils.setUserName(name);
                            changeUserInfo("", name, "");
                        } else {
                            MMKVUtils.setUserName(user.getName());
                        }
                        if (TextUtils.isEmpty(user.getHead())) {
                            changeUserInfo(head, "", "");
                            MMKVUtils.setHead(head);
                        }else{
                            MMKVUtils.setHead(user.getHead());
                        }
                        EventBus.getDefault().post(new LoginEvent(1));
                        XToastUtils.success(getResources().getString(R.string.string_dengluchenggong));
                        finish();
                    }
                });
    }

    //免密登录发送验证码
    private void postVerification(String phone, String email, String area) {
        // The phone flow sends phone plus strQuhao with an empty email, and the email flow sends
        // only the email. Both onError and onSuccess restore the button that onViewClicked
        // disabled.
        String url = "/basic/verify";
        EasyHttp.post(url)
                .params("phone", phone)
                .params("email", email)
                .params("area", area)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
                        btnLogin.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                            Uri uri;
                           // An empty phone means the email flow, so the route gets EMAIL=true;
                           // USER_NAME carries the cached userName, which is the same value passed
                           // in.
                           if (TextUtils.isEmpty(phone)){
                                uri = Uri.parse("router://yugu/verification_code/a?EMAIL=true&USER_NAME="+userName);
                               ARouter.getInstance().build(uri).navigation();
                           }else{
                               uri = Uri.parse("router://yugu/verification_code/a?EMAIL=false&USER_NAME="+userName);
                               ARouter.getInstance().build(uri).navigation();
                           }
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
                           btnLogin.setEnabled(true);
                        XToastUtils.success(getResources().getString(R.string.errortip_1136));
                    }
                });
    }

    //单选国旗
    private void showSingleChoiceDialog() {
        // The dialog preselects the first entry flagged as selected, or index 0 when none is
        // flagged, which is the case before the first choice.
        int position = 0;
        for (int i = 0; i < infoBeanList.size(); i++) {
            if (infoBeanList.get(i).isSelect()) {
                position = i;
                break;
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.string_xuanzeguojiaquhao)
                .items(flagItems)
                .itemsCallbackSingleChoice(position, (dialog, itemView, which, text) -> {
                    // which indexes infoBeanList directly because flagItems was built from the
                    // same list in the same order.
                    tvQuhao.setText(StringUnicode.unicodeToString(infoBeanList.get(which).getFlag()) + "\t+" + infoBeanList.get(which).getArea());
                    strQuhao = infoBeanList.get(which).getArea();
                    // All flags are cleared before the chosen one is set, so at most one entry is
                    // marked selected for the next time the dialog opens.
                    for (int i = 0; i < infoBeanList.size(); i++) {
                        infoBeanList.get(i).setSelect(false);
                    }
                    infoBeanList.get(which).setSelect(true);
                    return true;
                })
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .show();
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * show toasts and start requests. Message 1001 is the one posted by onComplete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                XToastUtils.success(getResources().getString(R.string.shouquanchenggong));
                if (hashMap != null) {
                    // The platform is chosen from the keys present: "openid" means WeChat, "id"
                    // with "DisplayName" means Google, and "id" alone means Facebook. Values are
                    // joined with "", so a missing key is sent as the text "null".
                    if (hashMap.get("openid") != null) {
                        //微信登录
                        postPartyLogin("wechat", hashMap.get("openid") + "", hashMap.get("headimgurl") + "", hashMap.get("nickname") + "", hashMap.get("sex") + "");
                    } else if (hashMap.get("id") != null) {
                        if (hashMap.get("DisplayName") != null) {
                            //谷歌登录
                            postPartyLogin("google", hashMap.get("id") + "", hashMap.get("image") + "", hashMap.get("DisplayName") + "", hashMap.get("gender") + "");
                        } else {
                            // Facebook nests the avatar URL as picture → data → url, so two maps
                            // are unwrapped to reach it.
                            HashMap dataMap = (HashMap) ((HashMap) hashMap.get("picture")).get("data");
                            //facebook登录
                            postPartyLogin("facebook", hashMap.get("id") + "", dataMap.get("url") + "", hashMap.get("name") + "", hashMap.get("gender") + "");
                        }
                    }
                } else {
                    XToastUtils.error(getResources().getString(R.string.fasongshibai));
                }
            }
        }
    };

    /**
     * On request 1002 with RESULT_OK both fields are filled from the extras; setText fires the
     * text watchers, so userName, passWord and the button state update as if the user had typed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                etUsername.setText(data.getStringExtra("userName"));
                etPassword.setText(data.getStringExtra("passWord"));
            }
        }
    }


    /**
     * All clickable views share one handler, which switches on the view id; two of the ids open
     * the same area dialog.
     */
    @OnClick({R.id.tv_forget, R.id.btn_login,  R.id.ll_google,
             R.id.ll_wechat, R.id.ll_facebook,
            R.id.tv_quhao, R.id.iv_xiala,R.id.tv_qiehuan_denglu,R.id.tv_mima_denglu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                /**
                 * 忘记密码
                 */
                ARouter.getInstance().build("/forget/a").navigation();
                break;
            case R.id.btn_login:
                if (isAgree) {
                    XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
                    // The button is darkened and disabled so repeated taps send nothing while a
                    // request runs. Each path below either sends a request, whose callbacks
                    // restore it, or restores it directly.
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black,null));
                    btnLogin.setEnabled(false);
                    if (isPassword) {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black,null));
                        btnLogin.setEnabled(false);
                        if (validateAccount() && validatePassword()) {
                            if (validateEmail(userName)) {
                                postLogin(userName,"",passWord);
                            } else if (validatePhone(userName)) {
                                postLogin("",userName,passWord);
                            } else {
                                XToastUtils.error(getResources().getString(R.string.string_sjgeshicuowutip));
                                btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                                btnLogin.setEnabled(true);
                            }
                        } else {
                            // A length failure leaves the button gray but enabled, the same state
                            // the text watchers produce in password mode.
                            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray, null));
                            btnLogin.setEnabled(true);
                        }
                    }else{
                            if (isEmail){
                                if (validateEmail(userName)){
                                    postVerification("",userName,"");
                                } else {
                                    // An invalid entry in code mode goes through checkEmail or
                                    // checkPhone, which leave the button gray and disabled.
                                    checkEmail();
                                }
                            }else{
                                if (validatePhone(userName)){
                                    postVerification(userName,"",strQuhao);
                                } else {
                                    checkPhone();
                                }
                            }
                    }
                } else {
                    XToastUtils.warning(getResources().getString(R.string.string_tishi_yinsi));
                }
                break;
            case R.id.ll_google:
                Platform platformGoogle = null;
                /******************************************获取谷歌用户信息**************************************************/
                platformGoogle = ShareSDK.getPlatform(GooglePlus.NAME);
                //打开授权标记
                ShareSDK.setEnableAuthTag(true);
                // Removing the stored account makes each tap ask the platform again instead of
                // reusing an earlier authorization; showUser(null) then fetches the user's
                // profile, and the result comes back to this activity's listener methods.
                platformGoogle.removeAccount(true);
                platformGoogle.setPlatformActionListener(this);
                platformGoogle.isClientValid();
                platformGoogle.isAuthValid();
                platformGoogle.showUser(null);
                break;
            case R.id.ll_wechat:
                Platform platformWeChat = null;
                /******************************************获取微信用户信息**************************************************/
                platformWeChat = ShareSDK.getPlatform(Wechat.NAME);
                //打开授权标记
                ShareSDK.setEnableAuthTag(true);
                platformWeChat.removeAccount(true);
                platformWeChat.setPlatformActionListener(this);
                platformWeChat.isClientValid();
                platformWeChat.isAuthValid();
                platformWeChat.showUser(null);
                break;
            case R.id.ll_facebook:
                Platform platformFacebook = null;
                /******************************************获取Facebook用户信息**************************************************/
                platformFacebook = ShareSDK.getPlatform(Facebook.NAME);
                //打开授权标记
                ShareSDK.setEnableAuthTag(true);
                platformFacebook.removeAccount(true);
                platformFacebook.setPlatformActionListener(this);
                platformFacebook.isClientValid();
                platformFacebook.isAuthValid();
                platformFacebook.showUser(null);
                break;
            case R.id.tv_quhao:
            case R.id.iv_xiala:
                // Taps are ignored until the flag list has loaded, since flagItems is still null
                // before that.
                if (isLoadFinish) {
                  showSingleChoiceDialog();
                }
                break;
                case R.id.tv_qiehuan_denglu:
                    // Validators are cleared before the new mode's validator is added, so they do
                    // not pile up over repeated switches.
                    etUsername.clearValidators();
                if (isEmail) {
                    isEmail = false;
                    etUsername.setHint(getResources().getString(R.string.string_shurushoujihao));
                    tvQuhao.setVisibility(View.VISIBLE);
                    if (isLoadFinish) {
                        ivXiala.setVisibility(View.VISIBLE);
                    }
                    // The toggle label always names the mode the user would switch to, not the
                    // current one.
                    tvQiehuanDenglu.setText(getResources().getString(R.string.string_youxiangdenglu));
                    etUsername.addValidator(new RegexpValidator(getResources().getString(R.string.shoujichangdu), "^.{6,11}$"));
                    etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
                    // Re-checks the current text against the new format right away, so the button
                    // reflects validity without waiting for a keystroke.
                    checkPhone();
                } else {
                    isEmail = true;
                    etUsername.setHint(getResources().getString(R.string.string_shuruyouxiang));
                    tvQuhao.setVisibility(View.GONE);
                    ivXiala.setVisibility(View.GONE);
                    tvQiehuanDenglu.setText(getResources().getString(R.string.string_shoujidenglu));
                    etUsername.addValidator(new RegexpValidator(getResources().getString(R.string.youxiangchangdu), "^.{6,20}$"));
                    etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    checkEmail();
                }
                break;
                case R.id.tv_mima_denglu:
                    etUsername.clearValidators();
                    if (isPassword){
                        isPassword = false;
                        etPassword.setVisibility(View.GONE);
                        tvForget.setVisibility(View.GONE);
                        tvQuhao.setVisibility(View.VISIBLE);
                        tvMimaDenglu.setText(getResources().getString(R.string.string_zhanghaomimadenglu));
                        // Switching to code mode changes only the background from validateAccount;
                        // the enabled state is left as it was.
                        etUsername.addValidator(new RegexpValidator(getResources().getString(R.string.shoujichangdu), "^.{6,22}$"));
                        btnLogin.setText(getResources().getString(R.string.string_next));
                        if (validateAccount()){
                            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
                        }else{
                            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray));
                        }
                    }else{
                        isPassword = true;
                        // Password mode keeps the button enabled and clears any earlier password,
                        // so validatePassword fails until a new one is typed and the background
                        // turns gray.
                        btnLogin.setEnabled(true);
                        etPassword.setVisibility(View.VISIBLE);
                        tvForget.setVisibility(View.VISIBLE);
                        tvQuhao.setVisibility(View.GONE);
                        tvMimaDenglu.setText(getResources().getString(R.string.string_yanzhengmadenglu));
                        etUsername.addValidator(new RegexpValidator(getResources().getString(R.string.string_bunengweikonghuoguochang), "^.{3,20}$"));
                        etPassword.clear();
                        btnLogin.setText(getResources().getString(R.string.string_login));
                        if (validateAccount() && validatePassword()){
                            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius));
                        }else{
                            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_gray));
                        }
                    }
                    break;
        }
    }

    //onComplete回调操作
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Adds the platform's stored userTags to the profile map before it is saved for handler.
        hashMap.put("userTags", platform.getDb().get("userTags"));
        Log.e("SDK+", " SdkTagsMainActivity platform: " + platform + " i: " + action + " hashMap " + hashMap);
        // The map is stored and handled 100 ms later through handler rather than here, so the
        // request runs in handleMessage on the main thread.
        this.hashMap = hashMap;
        //handler里去做请求接口操作
        handler.sendEmptyMessageDelayed(1001, 100);
    }

    //授权取消 回调操作
    @Override
    public void onCancel(Platform platform, int action) {
    }

    //授权失败 回调操作
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    private void initFragments() {
    }

}
