/*
 * Shows the payment methods offered for one order, runs a minute-and-second countdown, and starts
 * the payment flow the user picks. The incoming intent supplies the order number, price, remaining
 * time and a list of allowed method codes; each code reveals one row, and rows and radio buttons
 * share the numbering kept in payType. Tapping pay disables the button, asks the server for
 * payment parameters, and hands them to the WeChat, Alipay or UnionPay SDK or to an in-app web
 * page. Results come back through mHandler, onActivityResult, or onRestart polling the order
 * status. Every exit goes through intentToOrderDetail, which opens the order detail page, stops
 * the countdown and finishes.
 */
package com.melterio.dcsysapp.orderpay;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.activity.BaseActivity;
import base.utils.DensityUtil;
import base.utils.DoubleUtils;
import base.utils.LogUtils;
import base.utils.PayResult;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.StringUnicode;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.orderdetail.bean.ALiPayBean;
import com.melterio.dcsysapp.orderdetail.bean.OrderDetailBean;
import com.melterio.dcsysapp.orderdetail.bean.PayPalBean;
import com.melterio.dcsysapp.orderdetail.bean.UnionPayBean;
import com.melterio.dcsysapp.orderdetail.bean.WechatPayBean;
import com.melterio.dcsysapp.xiadan.XiaDanBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_paypal)
    LinearLayout llPaypal;
    @BindView(R.id.ll_yinlian)
    LinearLayout llYinlian;
    @BindView(R.id.ll_kuaijiepay)
    LinearLayout llKuaijiepay;
    @BindView(R.id.ll_kuaijiepay2)
    LinearLayout llKuaijiepay2;


    @BindView(R.id.ll_xianjin)
    LinearLayout llXianjin;

    @BindView(R.id.ll_xianjintest)
    LinearLayout llXianjintest;


    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * radio1 to radio8 pair with the rows in the same order, and each button's number is the
     * payType value it selects.
     */
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;

    @BindView(R.id.radio7)
    RadioButton radio7;

    @BindView(R.id.radio8)
    RadioButton radio8;


    @BindView(R.id.ll_1)
    LinearLayout ll1;
    /**
     * The countdown is drawn as two separate zero-padded fields, tvMinute and tvSeconds, with
     * tvColon between them, all in the LED font set in initView.
     */
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_colon)
    TextView tvColon;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;

    /**
     * view1 to view8 are shown and hidden together with the row of the same number in
     * setPayTypeVisible, so a hidden method leaves no stray divider.
     */
    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.view5)
    View view5;

    @BindView(R.id.view6)
    View view6;


    @BindView(R.id.view7)
    View view7;//现金

    @BindView(R.id.view8)
    View view8;//现金支付测试


    /**
     * Values 6, 7 and 8 continue the list: the second express-pay row, cash, and the cash test.
     * The same numbers index the radios, rows and dividers.
     */
    private int payType = 1;//1=微信支付 2=支付宝  3=paypal 4=银联 5=快捷支付
    /**
     * 1 and 2 select which extras initData reads and how the countdown is seeded; any other value
     * leaves every row hidden and the countdown unstarted.
     */
    private int intentType;
    /**
     * Remaining order time in seconds, read from the intent; only the type 1 path uses it to split
     * into minute and seconds.
     */
    private long orderTime = 0;
    /**
     * seconds and minute are the live countdown state; initData seeds them and the handler's 1001
     * message decrements them once a second.
     */
    private int seconds = 0;
    private int minute = 0;
    /**
     * Bound to the main thread's looper because it is created in initView on the UI thread, so its
     * messages may touch views directly.
     */
    private Handler handler;

    private String orderNo;
    private Double price;
    private List<XiaDanBean.AppPayNewBean> xiaDanBeans = new ArrayList<>();
    private List<OrderDetailBean.OrderListBean> orderDetailBeans = new ArrayList<>();
    private ArrayList<XiaDanBean.AppPayNewBean> xiaDanPayTypes = new ArrayList<>();
    private ArrayList<OrderDetailBean.OrderListBean.AppPayNewBean> orderDetailPayTypes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, since initView and everything it calls use
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        StatusBarUtils.translucent(this);
        // Message 1001 is one countdown tick and 1002 triggers a final order-status check; the
        // handler must exist before initData, which sends the first tick.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick first prints the current values, then decrements. Starting from 02:05,
                // the screen shows 02:05, 02:04 and so on, and after 02:00 seconds reaches -1 and
                // wraps.
                if (msg.what == 1001) {
                    if (minute < 10) {
                        tvMinute.setText("0" + minute);
                    } else {
                        tvMinute.setText("" + minute);
                    }
                    if (seconds < 10) {
                        tvSeconds.setText("0" + seconds);
                    } else {
                        tvSeconds.setText("" + seconds);
                    }
                    // The next tick is queued before the wrap check, so the tick that reaches
                    // 00:00 also queues one more 1001 that the removeMessages below cancels.
                    if (seconds > -1) {
                        seconds--;
                        handler.sendEmptyMessageDelayed(1001, 1000);
                    }
                    // seconds == -1 means the minute just ran out. With minutes left, it borrows
                    // one and resets to 59, so 01:00 is followed by 00:59 one second later.
                    if (seconds == -1) {
                        if (minute > 0) {
                            minute--;
                            if (minute < 10) {
                                tvMinute.setText("0" + minute);
                            } else {
                                tvMinute.setText("" + minute);
                            }
                            seconds = 59;
                        } else if (minute == 0) {
                            // At 00:00 the countdown stops for good; 1.2 s later the 1002 message
                            // asks the server for the order status.
                            handler.removeMessages(1001);
                            handler.sendEmptyMessageDelayed(1002, 1200);
                        }
                    }
                } else if (msg.what == 1002) {
                    // Reached only when the countdown expires; postOrderDetail decides whether to
                    // leave the page.
                    postOrderDetail();
                }
            }
        };
        // The font file is loaded from the app's assets; if it is missing, createFromAsset throws
        // and the page fails to open.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/LED_FONT.ttf");
        tvMinute.setTypeface(typeface);
        tvSeconds.setTypeface(typeface);
        tvColon.setTypeface(typeface);
        // 主要设置布局参数
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llTitle.getLayoutParams();
//        setMargins 参数分别为左上右下
        params.setMargins(0, DensityUtil.dip2px(StatusBarUtils.getStatusBarHeight(this) + 8), 0, 0);
        // The title bar is pushed down by the status-bar height plus 8, converted with dip2px,
        // because the status bar was made translucent just above and would otherwise overlap it.
        llTitle.setLayoutParams(params);
        setRadioButton();
        // All rows start hidden so that initData can reveal only the methods this order allows;
        // reversing these two calls would show every row.
        setGone();
        initData();
    }

    private void setGone() {
        llWechat.setVisibility(View.GONE);
        llZhifubao.setVisibility(View.GONE);
        llPaypal.setVisibility(View.GONE);
        llYinlian.setVisibility(View.GONE);
        llKuaijiepay.setVisibility(View.GONE);

        llKuaijiepay2.setVisibility(View.GONE);


        llXianjin.setVisibility(View.GONE);
        llXianjintest.setVisibility(View.GONE);

        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
        view6.setVisibility(View.GONE);
        view7.setVisibility(View.GONE);

        view8.setVisibility(View.GONE);

    }

    /**
     * 获取数据
     */
    private void initData() {
        // Both intent types need the "xiaDanBean" list extra, because the loops below call size()
        // on it without a null check.
        Intent intent = getIntent();
        intentType = intent.getIntExtra("type", 1);
        // Type 1 derives the countdown from orderTime. For 125 s, minute = 125 / 60 = 2 and
        // seconds = 125 - 120 = 5, shown as 02:05; a negative time is clamped to 0.
        if (intentType == 1) {
            xiaDanPayTypes = (ArrayList<XiaDanBean.AppPayNewBean>) intent.getSerializableExtra("xiaDanBean");
            price = intent.getDoubleExtra("orderPrice", 0.0);
            orderNo = intent.getStringExtra("orderNo");
            orderTime = intent.getLongExtra("orderTime", 0);
            tvMoney.setText("$" + DoubleUtils.turn(price));
            if (orderTime <= 60) {
                seconds = (int) Math.max(orderTime, 0);
            } else {
                minute = (int) (orderTime / 60);
                seconds = (int) (orderTime - (minute * 60));
            }
            // The first tick is sent with no delay, so the initial time appears at once.
            handler.sendEmptyMessageDelayed(1001, 0);
            // Each known code reveals one row; unknown codes are skipped, and a repeated code just
            // shows the same row again.
            for (int i = 0; i < xiaDanPayTypes.size(); i++) {
                switch (xiaDanPayTypes.get(i).getName()) {
                    case "wx":
                        setPayTypeVisible(1);
                        break;
                    case "al":
                        setPayTypeVisible(2);
                        break;
                    case "pp":
                        setPayTypeVisible(3);
                        break;
                    case "up":
                        setPayTypeVisible(4);
                        break;
                    case "kj":
                        setPayTypeVisible(5);
                        break;
                    case "aa":
                        setPayTypeVisible(6);
                        break;
                    case "ts":
                        setPayTypeVisible(7);
                        break;
                    case "cs":
                        setPayTypeVisible(8);
                        break;
                }
            }
        }


        // Type 2 receives minute and seconds ready-made from the caller instead of deriving them
        // from orderTime, which is only logged here.
        if (intentType == 2) {
            orderDetailPayTypes = (ArrayList<OrderDetailBean.OrderListBean.AppPayNewBean>) intent.getSerializableExtra("xiaDanBean");
            price = intent.getDoubleExtra("orderPrice", 0.0);
            orderNo = intent.getStringExtra("orderNo");
            orderTime = intent.getLongExtra("orderTime", 0);
            minute = intent.getIntExtra("minute", 0);
            seconds = intent.getIntExtra("seconds", 0);
            tvMoney.setText("$" + DoubleUtils.turn(price));
            handler.sendEmptyMessageDelayed(1001, 0);
            LogUtils.d("orderTime", orderTime);
            // Same code-to-row mapping as the type 1 loop; if a code is added, both switches and
            // setPayTypeVisible must change together.
            for (int i = 0; i < orderDetailPayTypes.size(); i++) {
                switch (orderDetailPayTypes.get(i).getName()) {
                    case "wx":
                        setPayTypeVisible(1);
                        break;
                    case "al":
                        setPayTypeVisible(2);
                        break;
                    case "pp":
                        setPayTypeVisible(3);
                        break;
                    case "up":
                        setPayTypeVisible(4);
                        break;
                    case "kj":
                        setPayTypeVisible(5);
                        break;
                    case "aa":
                        setPayTypeVisible(6);
                        break;
                    case "ts":
                        setPayTypeVisible(7);
                        break;
                    case "cs":
                        setPayTypeVisible(8);
                        break;
                }
            }
        }
    }

    /**
     * Numbers outside 1 to 8 change nothing. Rows are only ever made visible here, never hidden
     * again.
     */
    private void setPayTypeVisible(int type) {
        if (type == 1) {
            view1.setVisibility(View.VISIBLE);
            llWechat.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            view2.setVisibility(View.VISIBLE);
            llZhifubao.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            view3.setVisibility(View.VISIBLE);
            llPaypal.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            view4.setVisibility(View.VISIBLE);
            llYinlian.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            view5.setVisibility(View.VISIBLE);
            llKuaijiepay.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            view6.setVisibility(View.VISIBLE);
            llKuaijiepay2.setVisibility(View.VISIBLE);
        } else if (type == 7) {
            view7.setVisibility(View.VISIBLE);
            llXianjin.setVisibility(View.VISIBLE);
        } else if (type == 8) {
            view8.setVisibility(View.VISIBLE);
            llXianjintest.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each listener clears every radio and re-checks its own when it was checked, so the tapped
     * button ends as the only checked one and payType follows it.
     */
    private void setRadioButton() {
        radio1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // cancelAllCheck changes other buttons from inside this listener, which fires their
            // listeners too; with isChecked false those listeners only clear and never change
            // payType.
            cancelAllCheck();
            if (isChecked) {
                radio1.setChecked(true);
                payType = 1;
            }
        });
        radio2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio2.setChecked(true);
                payType = 2;
            }
        });
        radio3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio3.setChecked(true);
                payType = 3;
            }
        });
        radio4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio4.setChecked(true);
                payType = 4;
            }
        });
        radio5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio5.setChecked(true);
                payType = 5;
            }
        });
        radio6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio6.setChecked(true);
                payType = 6;
            }
        });
        radio7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio7.setChecked(true);
                payType = 7;
            }
        });
        radio8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cancelAllCheck();
            if (isChecked) {
                radio8.setChecked(true);
                payType = 8;
            }
        });
    }

    /**
     * Called both by the radio listeners and by the row clicks before one radio is checked again.
     */
    private void cancelAllCheck() {
        radio1.setChecked(false);
        radio2.setChecked(false);
        radio3.setChecked(false);
        radio4.setChecked(false);
        radio5.setChecked(false);
        radio6.setChecked(false);
        radio7.setChecked(false);
        radio8.setChecked(false);
    }

    /**
     * 微信支付
     */
    private void toWechatPay() {
        // The info toast appears at once; the button, disabled by onViewClicked, comes back on in
        // both callbacks whatever the outcome.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post("Wxpay/index")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<WechatPayBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        setButtonEnable(true);
                    }

                    @Override
                    public void onSuccess(WechatPayBean response) {
                        // The button is re-enabled before the WeChat request is sent, so a second
                        // tap is possible while the WeChat app is opening.
                        setButtonEnable(true);
                        sendWechatReq(response);
                    }
                });
    }

    /**
     * Copies the server-signed fields from the response into a PayReq. Only packageValue is a
     * fixed literal, and the result is learned later through onRestart polling.
     */
    private void sendWechatReq(WechatPayBean payParams) {
        IWXAPI api;
        // The API object is registered under the given app id before it sends anything.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WECHAT_APP_ID");
        Runnable payRunnable = () -> {
            PayReq request = new PayReq();
            request.appId = payParams.getAppid();
            request.partnerId = payParams.getPartnerid();
            request.prepayId = payParams.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payParams.getNonceStr();
            request.timeStamp = payParams.getTimeStamp();
            request.sign = payParams.getSign();
            api.sendReq(request);
        };
        // sendReq runs on a new background thread, so this method returns at once.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Message code that marks an Alipay result on mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝
     */
    private void toALiPay() {
        // On success the order string from the server is passed to PayTask.payV2, which blocks, so
        // it runs on its own thread.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post(" /alipay/pay/")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<ALiPayBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        setButtonEnable(true);
                    }

                    @Override
                    public void onSuccess(ALiPayBean response) {
                        setButtonEnable(true);
                        Runnable payRunnable = () -> {
                            String orderInfo = response.getOrderinfo();
                            PayTask alipay = new PayTask(OrderPayActivity.this);
                            // The second argument asks the SDK to show its loading UI. The result
                            // map is logged under the tag "msp" before being handed on.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The result travels back to the main thread through mHandler, because
                            // toasts and navigation must run there.
                            mHandler.sendMessage(msg);
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread. It
     * reacts only to SDK_PAY_FLAG.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // PayResult is built from the SDK map. Any status other than the success code,
                // including cancel, shows the fail toast and stays on the page.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    XToastUtils.success(getResources().getString(R.string.pay_success));
                    intentToOrderDetail();
                } else {
                    XToastUtils.error(getResources().getString(R.string.pay_fail));
                }
            }
        }
    };

    /**
     * PayPal支付
     */
    private void toPayPalPay() {
        // The server returns a PayPal payment link, which opens in the app's web page;
        // "system_type" is sent as "android" along with the order number.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post("/paypal/index")
                .params("system_type", "android")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<PayPalBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        setButtonEnable(true);
                    }

                    @Override
                    public void onSuccess(PayPalBean response) {
                        setButtonEnable(true);
                        // The link is passed through StringUnicode.stringToUnicode before it goes
                        // into the router query, with the localized PayPal title as TITLE.
                        Uri uri = Uri.parse("router://yugu/web/a?URL=" + StringUnicode.stringToUnicode(response.getPayInfo()) + "&TITLE=" + getResources().getString(R.string.pay_pp));
                        ARouter.getInstance().build(uri).navigation();
                    }
                });
    }

    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPayByJAR.
     */
    private final String mMode = "00";

    /**
     * 银联支付
     */
    private void toUnionPay() {
        // The server's payInfo goes to the UnionPay SDK, which starts its own PayActivity; the
        // outcome comes back through onActivityResult.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post("/Unionpay/pay")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<UnionPayBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        setButtonEnable(true);
                    }

                    @Override
                    public void onSuccess(UnionPayBean response) {
                        setButtonEnable(true);
                        UPPayAssistEx.startPayByJAR(
                                OrderPayActivity.this, PayActivity.class, null, null,
                                response.getPayInfo(), mMode);
                    }
                });
    }

    /**
     * Handles the UnionPay result; a null data intent, for example when the SDK screen closes with
     * no result, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String payResult = data.getExtras().getString("pay_result");
        // Besides "success", "fail" and "cancel", any other value does nothing. The comparisons
        // ignore case.
        if (payResult.equalsIgnoreCase("success")) {
            // A success without "result_data" shows nothing and stays on the page; the result_data
            // string is read but not used.
            if (data.hasExtra("result_data")) {
                data.getExtras().getString("result_data");
                XToastUtils.success(getResources().getString(R.string.pay_success));
                intentToOrderDetail();
            }
        } else if (payResult.equalsIgnoreCase("fail")) {
            XToastUtils.error(getResources().getString(R.string.pay_fail));
        } else if (payResult.equalsIgnoreCase("cancel")) {
            XToastUtils.warning(getResources().getString(R.string.pay_cancel));
        }
    }

    /**
     * 快捷支付
     */
    private void toExpressPay(int type) {
        // type 1 uses the first express-pay endpoint and title, and any other value uses the
        // second. onViewClicked passes 1 for payType 5 and 2 for payType 6.
        String url;
        String title;
        if (type == 1) {
            title = getString(R.string.pay_kuaijie);
            url = "/pxpay/pay";
        } else {
            title = getString(R.string.pay_kuaijie2);
            url = "/pxpay/A2Apay";
        }

        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post(url)
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<UnionPayBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        setButtonEnable(true);
                    }

                    @Override
                    public void onSuccess(UnionPayBean response) {
                        setButtonEnable(true);
                        // The express-pay response reuses UnionPayBean but reads getPay_line; the
                        // link opens in the same web page route as PayPal.
                        Uri uri = Uri.parse("router://yugu/web/a?URL=" + StringUnicode.stringToUnicode(response.getPay_line()) + "&TITLE=" + title);
                        ARouter.getInstance().build(uri).navigation();
                    }
                });
    }

    /**
     * 现金
     */
    private void toCashPay() {
        // No request is made. The cash toast is shown and the page closes straight to the order
        // detail, so the button, already disabled, is never re-enabled.
        XToastUtils.success(getResources().getString(R.string.xianjinjiezhang));
        intentToOrderDetail();
    }

    /**
     * 现金支付测试
     */
    private void toCashTestPay() {
        // Posts the order number to the cash-pay endpoint; success toasts and leaves, and failure
        // re-enables the button and stays.
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post("/order/cashPay")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<UnionPayBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        setButtonEnable(true);
                    }

                    @Override
                    public void onSuccess(UnionPayBean response) {
                        setButtonEnable(true);
                        XToastUtils.success(getResources().getString(R.string.pay_success));
                        intentToOrderDetail();
                    }
                });
    }


    private void intentToOrderDetail() {
        // COT is always sent as false and OID carries the current order number.
        Uri uri = Uri.parse("router://yugu/order_detail/a?OID=" + orderNo + "&COT=false");
        ARouter.getInstance().build(uri).navigation();
        // The countdown stops with the page.
        handler.removeCallbacksAndMessages(null);
        // The page finishes after navigating, so the back stack returns past this payment page.
        finish();
    }

    /**
     * 获取订单详情
     */
    private void postOrderDetail() {
        // Shared by the countdown expiry and onRestart. Status 0 means no decision, status 1 means
        // paid, and any other status is treated as cancelled; the last two both leave the page.
        EasyHttp.post("/Order/getNewOrderInfo")
                .params("order_no", orderNo)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey(StaticUtils.ORDER_DETAIL + orderNo)
                .execute(new SimpleCallBack<OrderDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(OrderDetailBean response) {
                        // The request can finish after the page has closed, and then nothing more
                        // is done.
                        if (isDestroyed()) return;
                        // Status 0 leaves everything as it is; if the countdown is still running
                        // it keeps ticking, and if it already expired no further check is queued.
                        if (response.getOrder_list().getStatus() == 0)
                            return;
                        // The countdown is stopped before either toast, and intentToOrderDetail
                        // then clears the handler fully.
                        handler.removeMessages(1001);
                        if (response.getOrder_list().getStatus() == 1) {
                            XToastUtils.success(getResources().getString(R.string.pay_success));
                            intentToOrderDetail();
                        } else {
                            XToastUtils.error(getResources().getString(R.string.string_dingdanquxiao));
                            intentToOrderDetail();
                        }
                    }
                });
    }

    /**
     * Runs when the user returns from WeChat, a payment web page or another app, so a payment
     * finished elsewhere is picked up from the server status.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        postOrderDetail();
    }

    /**
     * The enabled state and the background drawable change together, giving a dark background
     * while a request is in flight.
     */
    private void setButtonEnable(boolean isEnable) {
        if (isEnable) {
            btnPay.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
            btnPay.setEnabled(true);
        } else {
            btnPay.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
            btnPay.setEnabled(false);
        }
    }


    /**
     * A released back key leaves through intentToOrderDetail so the countdown is stopped; the
     * event is still passed to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            intentToOrderDetail();
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Row taps only change the selection; only btn_pay starts a payment, and iv_finish leaves
     * without paying.
     */
    @OnClick({R.id.iv_finish, R.id.ll_wechat, R.id.ll_zhifubao, R.id.ll_paypal, R.id.ll_yinlian, R.id.ll_kuaijiepay, R.id.ll_kuaijiepay2, R.id.btn_pay, R.id.ll_xianjin, R.id.ll_xianjintest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                intentToOrderDetail();
                break;
            case R.id.ll_wechat:
                // A row tap does the same work as its radio listener, so tapping the row or the
                // radio selects the same payType.
                cancelAllCheck();
                radio1.setChecked(true);
                payType = 1;
                break;
            case R.id.ll_zhifubao:
                cancelAllCheck();
                radio2.setChecked(true);
                payType = 2;
                break;
            case R.id.ll_paypal:
                cancelAllCheck();
                radio3.setChecked(true);
                payType = 3;
                break;
            case R.id.ll_yinlian:
                cancelAllCheck();
                radio4.setChecked(true);
                payType = 4;
                break;
            case R.id.ll_kuaijiepay:
                cancelAllCheck();
                radio5.setChecked(true);
                payType = 5;
                break;
            case R.id.ll_kuaijiepay2:
                cancelAllCheck();
                radio6.setChecked(true);
                payType = 6;
                break;
            case R.id.ll_xianjin:
                cancelAllCheck();
                radio7.setChecked(true);
                payType = 7;
                break;
            case R.id.ll_xianjintest:
                cancelAllCheck();
                radio8.setChecked(true);
                payType = 8;
                break;
            // With no row chosen, payType stays at its initial 1 (WeChat), which pays only where
            // the order offers WeChat. Cash (7) never re-enables the button because it leaves the
            // page immediately.
            case R.id.btn_pay:
                if (payType == 1 && llWechat.getVisibility() != View.VISIBLE) {
                    break;
                }
                // The button is disabled before dispatch so repeated taps cannot start a second
                // request; each method's network callbacks turn it back on.
                setButtonEnable(false);
                // Each payType maps to exactly one method; a value outside 1 to 8 would leave the
                // button disabled with no request, but only these values are ever assigned.
                if (payType == 1) {
                    toWechatPay();
                } else if (payType == 2) {
                    toALiPay();
                } else if (payType == 3) {
                    toPayPalPay();
                } else if (payType == 4) {
                    toUnionPay();
                } else if (payType == 5) {
                    toExpressPay(1);
                } else if (payType == 6) {
                    toExpressPay(2);
                } else if (payType == 7) {
                    toCashPay();
                } else if (payType == 8) {
                    toCashTestPay();
                }
                break;
        }
    }
}
