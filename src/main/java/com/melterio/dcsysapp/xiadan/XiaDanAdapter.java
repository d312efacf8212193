/*
 * Fills each cart row of a RecyclerView list from a CartListBean: the image through GlideUtils,
 * plus the name, getFoodSideName text, price and count.
 */
package com.melterio.dcsysapp.xiadan;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.bean.CartListBean;

import java.util.List;

public class XiaDanAdapter extends BaseQuickAdapter<CartListBean, BaseViewHolder> {

    public XiaDanAdapter(int layoutResId, List<CartListBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this once per row; the price gets a "$" prefix after DoubleUtils.turn
     * formats it, and the count gets "×" before it, so a count of 3 shows "×3".
     */
    @Override
    protected void convert(BaseViewHolder helper, CartListBean item) {

        GlideUtils.loadImage(getContext(), item.getImage(), helper.getView(R.id.iv_goods_img) );
        helper.setText(R.id.tv_goods_name , item.getName());
        helper.setText(R.id.tv_goods_detail , item.getFoodSideName());
        helper.setText(R.id.tv_goods_price , "$"+ DoubleUtils.turn(item.getPrice()));
        helper.setText(R.id.tv_select_num , "×"+item.getCount());
    }
}
