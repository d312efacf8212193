/*
 * Shows a splash image and, after a privacy-consent gate, routes to the main screen. initView
 * loads a stored image address or a built-in default and schedules enterMainCheck two seconds
 * later; if consent is already stored, checkTime may enter at once or send a heartbeat request
 * that decides which base URL is saved. enterMainCheck either navigates or builds a non-cancelable
 * consent dialog whose buttons report the choice through the SDK. If that report succeeds,
 * agreeing stores the flag and navigates, and refusing finishes the activity. The isEnter flag
 * lets navigation happen only once even though the timer and checkTime can both call it, and the
 * back key is swallowed.
 */
package com.melterio.dcsysapp.splash;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.activity.BaseActivity;
import base.http.HttpRequest;
import base.http.HttpUrl;
import base.utils.GetScreenSize;
import base.utils.IntentPrivacy;
import base.utils.LanguageUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Built only when consent is missing, and dismissed by the grant callback, so
     * submitPrivacyGrantResult is reachable only after enterMainCheck has created it.
     */
    private CouponDialog privacyDialog;
    /**
     * Set on first navigation so that later calls to enterMain, from the delayed post or from
     * checkTime, do nothing.
     */
    private boolean isEnter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        LanguageUtils.change(SplashActivity.this);
        initView();
    }

    @Override
    protected void initView() {
        // With consent already stored, checkTime runs now; without it, only the delayed check
        // below shows the dialog.
        if(MMKVUtils.decodeBool("privacy")){
            checkTime();
        }
        Handler handler = new Handler();
        // The Handler uses the main looper, so enterMainCheck runs on the UI thread; the post is
        // never removed, so it still fires after an early enterMain, and isEnter then blocks a
        // second navigation.
        handler.postDelayed(() -> SplashActivity.this.enterMainCheck(), 2000);//2秒后跳转页面
        String splash = MMKVUtils.decodeString("splash");
        // An empty or missing stored value falls back to the built-in default image.
        if(TextUtils.isEmpty(splash)){
            Glide.with(this).load("http://image.splash-host.example/image/202004/1e155c7ccb16f600be87d2586d882429.png").into(ivSplash);
        }else {
            Glide.with(this).load(splash).into(ivSplash);
        }
    }

    //检查时间
    private void checkTime() {
        // Compares the current two-digit hour with the stored "hour" string, then the current
        // minute with MMKVUtils.getMinute(); the same hour with a minute equal to the stored one
        // or up to two later enters at once. For example, stored 14 and 5 at 14:07 enters, while
        // 14:08 or 15:05 calls getBaseUrl.
        String hour = new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis()));
        if(MMKVUtils.decodeString("hour").equals(hour)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
            String minuteText = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            int minute = MMKVUtils.getMinute();
            Integer mm = Integer.parseInt(minuteText);
            if(minute==mm||minute+1==mm||minute+2==mm){
                enterMainCheck();
            }else{
                getBaseUrl();
            }
        }else{
            getBaseUrl();
        }
    }

    /**
     * Both dialog buttons call this; if the report fails, the dialog stays open with an error
     * toast so the user can press again.
     */
    private void submitPrivacyGrantResult(final boolean granted) {
        // 提交用户隐私授权结果
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {@Override
        public void onComplete(Void data) {
            LogUtils.d("getPrivacyPolicy", "隐私协议授权结果提交：成功");
            // 提交成功
            privacyDialog.dismiss();
            if(granted){
                MMKVUtils.encode("privacy",true);
                enterMain();
            }else {
                finish();
            }
        }
            @Override
            public void onFailure(Throwable t) {
                LogUtils.d("getPrivacyPolicy", "隐私协议授权结果提交：失败");
                // 提交失败
                XToastUtils.error(getResources().getString(R.string.errortip_1009));
            }
        });
    }
    private void enterMain() {
        if(!isEnter){
            // Navigates by route path; finish then takes the splash off the back stack.
            ARouter.getInstance().build("/main/a").navigation();
            isEnter = true;
            finish();
        }
    }
    private void enterMainCheck() {
        if(MMKVUtils.decodeBool("privacy")){
            enterMain();
        }else {
            // Dialog height is 60% of the screen height, so a 2000 px screen gives 1200, and the
            // width is fixed at 1080.
            Double height = GetScreenSize.height(this)*0.6;
            privacyDialog = new CouponDialog(SplashActivity.this, 1080,height.intValue(), R.layout.dialog_privacy, R.style.MyDialog, Gravity.CENTER, R.style.pop_anim_style);
            TextView tv_content = privacyDialog.findViewById(R.id.tv_content);
            Button btn_agree = privacyDialog.findViewById(R.id.btn_agree);
            Button btn_back = privacyDialog.findViewById(R.id.btn_back);
            // Returning true consumes long presses, so no default long-press handling runs on the
            // text.
            tv_content.setOnLongClickListener(v -> true);

            //可点击的文字
            SpannableString string_yinsi_tip2 = new SpannableString(getResources().getString(R.string.string_yinsi_tip2));
            SpannableString string_yinsi_tip4 = new SpannableString(getResources().getString(R.string.string_yinsi_tip4));
            ClickableSpan yonghuxieyi = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_dark_blue));//设置文字颜色
                    ds.setUnderlineText(false);//不显示下划线
                }

                @Override
                public void onClick(View widget) {
                }
            };
            // Tapping opens the privacy document through IntentPrivacy; spans only receive taps
            // because LinkMovementMethod is set on the TextView below.
            ClickableSpan yinsizhengce = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentPrivacy.getYuguPrivacy(SplashActivity.this);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_dark_blue));//设置文字颜色
                    ds.setUnderlineText(false);//不显示下划线
                }
            };
            // Each span covers its whole string, from 0 to its length, so every character of the
            // appended text is clickable.
            string_yinsi_tip2.setSpan(yonghuxieyi, 0,getResources().getString(R.string.string_yinsi_tip2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string_yinsi_tip4.setSpan(yinsizhengce, 0,getResources().getString(R.string.string_yinsi_tip4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            btn_agree.setOnClickListener(v -> submitPrivacyGrantResult(true));

            btn_back.setOnClickListener(v -> submitPrivacyGrantResult(false));

            // Builds the content as tip1, then the clickable tip4, then tip5; append keeps the
            // span of the appended SpannableString.
            tv_content.setText(getResources().getString(R.string.string_yinsi_tip1));
            tv_content.append(string_yinsi_tip4);
            tv_content.append(getResources().getString(R.string.string_yinsi_tip5));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();
            }
            // With outside touches and Back unable to cancel it, the dialog closes only through a
            // successful button submission.
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
        }
    }
    /**
     * On API 23 and above this is true only when the active network is validated for internet
     * access; a null manager or no active network gives false, and older versions always get true.
     */
    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities networkCapabilities = null;
            if (manager != null) {
                networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            }
            if (networkCapabilities != null) {
                isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }else {
            isNetUsable = true;
        }
        return isNetUsable;
    }
    private void getBaseUrl() {
        // Heartbeat to the currently configured host with caching off, so each call really reaches
        // the server.
        EasyHttp.post("/index/heartbeat")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<SplashBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Switches the saved base URL to BASE_URL3 and calls httpRequestData only
                        // when the device has a validated network, so a failure while offline
                        // leaves the setting unchanged.
                        if(isNetSystemUsable(SplashActivity.this)){
                            MMKVUtils.setBaseSaveUrl(HttpUrl.BASE_URL3);
                            HttpRequest.httpRequestData();
                        }
                    }

                    @Override
                    public void onSuccess(SplashBean splashBean) {
                        // On success, BASE_URL is saved and httpRequestData called only when a
                        // different URL is stored, so repeated launches on the default host change
                        // nothing.
                        if(!MMKVUtils.getBaseSaveUrl().equals(HttpUrl.BASE_URL)){
                            MMKVUtils.setBaseSaveUrl(HttpUrl.BASE_URL);
                            HttpRequest.httpRequestData();
                        }

                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the user cannot leave the splash before it navigates or
        // a dialog choice is made.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
