/*
 * Fills each restaurant row with its logo, name, type name, address and star rating, and always
 * hides the iv_juli view. The stars string drives two views: the text label and the rating bar.
 */
package com.melterio.dcsysapp.storelist;

import androidx.annotation.Nullable;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListBean.RestaurantListBean, BaseViewHolder> {

    public StoreListAdapter(int layoutResId, @Nullable List<StoreListBean.RestaurantListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.RestaurantListBean bean) {
        GlideUtils.loadImage(getContext(), bean.getLogo(), helper.getView(R.id.iv_fjct));
        helper.setText(R.id.tv_fjct_name, bean.getName());
        helper.setText(R.id.tv_leixing, bean.getType_name());

        // Only the exact string "0.0" shows the no-rating text. A value such as "0" or "0.00" is
        // shown as written.
        if ("0.0".equals(bean.getStars())) {
            helper.setText(R.id.tv_stars, getContext().getResources().getString(R.string.string_zanwupingfen));
        } else {
            helper.setText(R.id.tv_stars, bean.getStars());
        }

        helper.setText(R.id.tv_jieshao, bean.getAddress());
        ((SimpleRatingBar) helper.getView(R.id.rb_fujin_stars)).setRating(Float.parseFloat(bean.getStars()));
        helper.setGone(R.id.iv_juli, true);
    }
}
