/*
 * Fills each row of an order's food-item list from one food entry, showing its image, name, side
 * text, price and count. The base adapter calls convert once per row with that row's entry.
 */
package com.melterio.dcsysapp.orderdetail.adapter;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.orderdetail.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.OrderListBean.FoodListBean, BaseViewHolder> {
    public OrderDetailAdapter(int layoutResId, List<OrderDetailBean.OrderListBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailBean.OrderListBean.FoodListBean bean) {
        GlideUtils.loadImage(getContext(), bean.getImage(), holder.getView(R.id.iv_goods_img));
        holder.setText(R.id.tv_goods_name, bean.getName());
        holder.setText(R.id.tv_goods_detail, bean.getSide());
        // Price is turned into a double, formatted by DoubleUtils.turn, and prefixed with a dollar
        // sign.
        holder.setText(R.id.tv_goods_price, "$" + DoubleUtils.turn(bean.getPrice().doubleValue()));
        // Count gets a multiplication sign in front, so a count of 3 shows as "×3".
        holder.setText(R.id.tv_select_num, "×" + bean.getCount());
    }
}
