/*
 * Binds each shopping-cart entry to a list row, showing its image, name, side-dish name, formatted
 * price and count. The plus and minus icons are registered as child-click views, so taps on them
 * go to the adapter's child-click listener, which is set elsewhere.
 */
package com.melterio.dcsysapp.diancai.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.bean.CartListBean;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<CartListBean, BaseViewHolder> {


    public ShopCartAdapter(int layoutId,@Nullable List<CartListBean> data) {
        super(layoutId, data);

        // Without this registration, taps on these icons would not reach the child-click listener.
        addChildClickViewIds(R.id.iv_goods_add,R.id.iv_goods_subtract);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CartListBean bean) {
        GlideUtils.loadImage(getContext(),bean.getImage(),baseViewHolder.getView(R.id.iv_goods_img));
        baseViewHolder.setText(R.id.tv_goods_name,bean.getName());
        baseViewHolder.setText(R.id.tv_goods_detail,bean.getFoodSideName());
        // The price goes through DoubleUtils.turn before the "$" prefix is added.
        baseViewHolder.setText(R.id.tv_goods_price,"$"+ DoubleUtils.turn(bean.getPrice()));
        // Appending "" makes the count a string, so setText shows the number instead of treating
        // the int as a string resource id.
        baseViewHolder.setText(R.id.tv_select_num,bean.getCount()+"");
    }
}
