/*
 * Renders one coupon card. The icon is picked from the coupon's type and status, the action
 * button's text and background come from its status, and the type, name and usage time are shown
 * as text. Status 0 and 1 share the type icons, while status 2 replaces the icon with a single
 * expired image.
 */
package com.melterio.dcsysapp.coupon.adapter;

import android.widget.ImageView;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.bean.ThisCouponBean;

import java.util.List;

public class CouponItemAdapter extends BaseQuickAdapter<ThisCouponBean.ListBean.CouponBean, BaseViewHolder> {

    public CouponItemAdapter(int layoutResId, List<ThisCouponBean.ListBean.CouponBean> data) {
        super(layoutResId, data);
        // Registering btn_use lets the parent adapter's child-click listener receive taps on the
        // button.
        addChildClickViewIds(R.id.btn_use);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThisCouponBean.ListBean.CouponBean bean) {
        int type_id = bean.getType_id();
        int status = bean.getStatus();

        switch (status) {
            case 0:
            case 1:
                // type_id 1 to 4 each map to one drawable; any other value loads no icon here.
                switch (type_id) {
                    case 1:
                        GlideUtils.loadImage(getContext(), R.drawable.zhekouquan, (ImageView) holder.getView(R.id.iv_quanmingcheng));
                        break;
                    case 2:
                        GlideUtils.loadImage(getContext(), R.drawable.xianjinquan, (ImageView) holder.getView(R.id.iv_quanmingcheng));
                        break;
                    case 3:
                        GlideUtils.loadImage(getContext(), R.drawable.miancanquan, (ImageView) holder.getView(R.id.iv_quanmingcheng));
                        break;
                    case 4:
                        GlideUtils.loadImage(getContext(), R.drawable.mianyiquan, (ImageView) holder.getView(R.id.iv_quanmingcheng));
                        break;
                }
                // Status 0 gets the string_lijishiyong text on the btn_diancai_bg_radius
                // background; status 1 gets string_yishiyong on the grey background.
                if (status == 0) {
                    holder.setText(R.id.btn_use, R.string.string_lijishiyong);
                    holder.getView(R.id.btn_use).setBackground(getContext().getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                } else {
                    holder.setText(R.id.btn_use, R.string.string_yishiyong);
                    holder.getView(R.id.btn_use).setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_radius_gray, null));

                }
                break;
            // Status 2 ignores type_id. A status outside 0 to 2 changes neither icon nor button,
            // leaving what the recycled view already shows.
            case 2:
                GlideUtils.loadImage(getContext(), R.drawable.yiguoqi, (ImageView) holder.getView(R.id.iv_quanmingcheng));
                holder.setText(R.id.btn_use, R.string.string_yiguoqi);
                holder.getView(R.id.btn_use).setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_radius_gray, null));

                break;
        }
        // These three texts are set for every status.
        holder.setText(R.id.tv_quanmingcheng, bean.getType());
        holder.setText(R.id.tv_quanguize, bean.getCoupon_name());
        holder.setText(R.id.tv_quanshijian, bean.getUsetime());
    }
}
