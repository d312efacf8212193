/*
 * Lists coupons grouped by shop: each row shows the shop name and logo and a nested vertical list
 * of that shop's coupons, drawn by CouponItemAdapter. Tapping an unused coupon (status 0), either
 * the card or its button, posts its id to the coupon-info endpoint. On success a CouponDialog
 * opens, filled with the returned details and a QR code for the coupon number. While the dialog
 * shows, screen brightness is raised to 200; a value derived from the system setting is stored
 * through MMKVUtils and restored when the dialog is closed by its close icon or the back key.
 */
package com.melterio.dcsysapp.coupon.adapter;

import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.utils.AppSign;
import base.utils.ChangeAppBrightness;
import base.utils.GetScreenSize;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.melterio.dcsysapp.coupon.bean.ThisCouponBean;
import com.melterio.dcsysapp.coupon.bean.ThisCouponDetailBean;
import com.xuexiang.xaop.annotation.IOThread;
import com.xuexiang.xaop.annotation.MainThread;
import com.xuexiang.xaop.enums.ThreadType;
import com.xuexiang.xqrcode.XQRCode;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<ThisCouponBean.ListBean, BaseViewHolder> {

    /**
     * Holds the most recently opened dialog; the key and close listeners dismiss whatever instance
     * this field points to when they run.
     */
    private CouponDialog couponDialog;

    public CouponAdapter(int layoutResId, List<ThisCouponBean.ListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ll_store);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThisCouponBean.ListBean bean) {
        holder.setText(R.id.tv_quan_dianpu, bean.getShop_name());
        GlideUtils.loadImage(getContext(), bean.getShop_logo(), (ImageView) holder.getView(R.id.iv_quan_logo));

        // A new inner adapter and layout manager are built on each bind, so a recycled row never
        // keeps the previous shop's coupons.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView rv_youhuiquan = holder.getView(R.id.rv_youhuiquan2);
        rv_youhuiquan.setLayoutManager(layoutManager);
        List<ThisCouponBean.ListBean.CouponBean> data = new ArrayList<>();
        CouponItemAdapter couponItemAdapter = new CouponItemAdapter(R.layout.item_coupon2, data);
        rv_youhuiquan.setAdapter(couponItemAdapter);
        data.clear();
        couponItemAdapter.setNewData(bean.getCoupon());

        couponItemAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Only status 0 opens the detail dialog; taps on other coupons are ignored.
            if (bean.getCoupon().get(position).getStatus() == 0) {
                postYouHuiQuanDetail(bean, position);
            }

        });
        // The child click comes from the btn_use button that CouponItemAdapter registers, and it
        // follows the same status rule as a tap on the card.
        couponItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (bean.getCoupon().get(position).getStatus() == 0) {
                postYouHuiQuanDetail(bean, position);
            }
        });
    }


    private void postYouHuiQuanDetail(ThisCouponBean.ListBean bean, int position) {

        // Shows a progress toast right away, because the dialog opens only after the network
        // reply.
        XToastUtils.info(getContext().getResources().getString(R.string.string_zhengzaichuli));
        // The request carries a signature and timestamp from AppSign, together with the coupon id
        // and the device type.
        PostRequest postRequest = EasyHttp.post("/user/getCouponInfo")
                .params("signYugu", AppSign.getSign())
                .params("timestamp", AppSign.getTamp())
                .params("coupon_id", bean.getCoupon().get(position).getCoupon_id())
                .params("request_device", "android")
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.cacheKey(StaticUtils.COUPON_DETAIL+bean.getCoupon().get(position).getCoupon_id())
                .execute(new SimpleCallBack<ThisCouponDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failures only log the error code; no dialog appears.
                        LogUtils.d("YouHuiQuanDetailBean", e.getCode());
                    }

                    @Override
                    public void onSuccess(ThisCouponDetailBean thisCouponDetailBean) {
                        if (thisCouponDetailBean != null) {
                            // Dialog height is 85% of the screen height, truncated to int: a 2000
                            // px screen gives 1700.0, so 1700.
                            double dShu = (GetScreenSize.height(getContext()) * 0.85);
                            int shu = (int) dShu;

                            couponDialog = new CouponDialog(getContext(), 1080, shu, R.layout.dialog_coupon, R.style.MyDialog, Gravity.CENTER, R.style.pop_anim_style);

                            ImageView iv_close = couponDialog.findViewById(R.id.iv_close);
                            AppCompatTextView tv_quanmingcheng = couponDialog.findViewById(R.id.tv_quanmingcheng);
                            TextView tv_youhuiquan_number = couponDialog.findViewById(R.id.tv_youhuiquan_number);
                            // The QR image view is kept in a field because showQRCode reads it
                            // after the background QR generation; it must be set before
                            // createQRCodeWithLogo is called below.
                            ivQuanCode = couponDialog.findViewById(R.id.iv_youhuiquan_erweima);
                            TextView tv_quan_dianpu = couponDialog.findViewById(R.id.tv_quan_dianpu);
                            ImageView iv_quan_logo = couponDialog.findViewById(R.id.iv_quan_logo);
                            TextView tv_quan_detail = couponDialog.findViewById(R.id.tv_quan_detail);

                            // Stays 0 if the system has no brightness setting, and 0 is then
                            // stored as the value to restore.
                            int systemBrightness = 0;
                            try {
                                systemBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }
                            LogUtils.d("systemBrightness：", systemBrightness);
                            // Readings of 100 or more are quartered, with a floor of 50: 180
                            // becomes 45 and is raised to 50, while 240 becomes 60. Readings under
                            // 100 are stored unchanged.
                            if (systemBrightness >= 100) {
                                systemBrightness = systemBrightness / 4;
                                //屏幕亮度和系统亮度的转换，max最大值：255；
                                if (systemBrightness < 50) {
                                    systemBrightness = 50;
                                }
                            }

                            MMKVUtils.setBrightness(systemBrightness);

                            LogUtils.d("systemBrightness：", MMKVUtils.getBrightness());


                            // Back dismisses the dialog and restores the stored brightness;
                            // returning true consumes the key, so the default back handling does
                            // not also run.
                            couponDialog.setOnKeyListener((dialog, keyCode, event) -> {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {

                                    couponDialog.dismiss();
                                    //恢复屏幕默认亮度
                                    ChangeAppBrightness.init(getContext(), MMKVUtils.getBrightness());
                                    return true;
                                }
                                return false;

                            });


                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    couponDialog.dismiss();
                                    //恢复屏幕默认亮度
                                    ChangeAppBrightness.init(getContext(), MMKVUtils.getBrightness());
                                }
                            });


                            ThisCouponDetailBean.InfoBean info = thisCouponDetailBean.getInfo();
                            tv_quanmingcheng.setText(info.getCoupon_name());
                            tv_youhuiquan_number.setText(info.getCoupon_number());
                            tv_quan_dianpu.setText(info.getShop_name());
                            tv_quan_detail.setText(info.getCoupon_condition());
                            GlideUtils.loadImage(getContext(), info.getShop_logo(), iv_quan_logo);

                            // The QR content is a share link built from the coupon number.
                            createQRCodeWithLogo("http://info.coupon-share.example/index/share/coupon?coupon_number=" + info.getCoupon_number());

                            // Brightness is raised only after the earlier value was stored, so
                            // both close paths bring back the derived value, not 200.
                            ChangeAppBrightness.init(getContext(), 200);
                            couponDialog.show();
                        }

                    }
                });

    }

    private boolean isQRCodeCreated = false;
    private ImageView ivQuanCode;

    /**
     * The XAOP annotation runs QR generation on a single background IO thread, keeping bitmap
     * encoding off the UI thread.
     */
    @IOThread(ThreadType.Single)
    private void createQRCodeWithLogo(String content) {
        Bitmap qrCodeWithLogo = XQRCode.createQRCodeWithLogo(content, null);
        showQRCode(qrCodeWithLogo);
        isQRCodeCreated = true;
    }

    /**
     * Marked to run on the main thread, since setImageBitmap must touch the view from the UI
     * thread.
     */
    @MainThread
    private void showQRCode(Bitmap bitmap) {
        ivQuanCode.setImageBitmap(bitmap);
    }
}
