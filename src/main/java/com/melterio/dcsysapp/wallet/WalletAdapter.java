/*
 * Fills an item_wallet row for each membership with its shop logo, name and balance, and reports
 * clicks on the store area separately.
 */
package com.melterio.dcsysapp.wallet;

import android.widget.ImageView;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

/**
 * <p>
 * describe: 钱包列表适配器
 */
public class WalletAdapter extends BaseQuickAdapter<WalletBean.VipListBean, BaseViewHolder> {


    WalletAdapter(int layoutResId, List<WalletBean.VipListBean> data) {
        super(layoutResId, data);
        // Registering ll_store sends its clicks to the child click listener, which WalletActivity
        // uses to open the store list.
        addChildClickViewIds(R.id.ll_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.VipListBean item) {
        GlideUtils.loadImage(getContext(), item.getLogo(), (ImageView) helper.getView(R.id.iv_shop_logo));
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        // The balance is converted to a double, formatted by DoubleUtils.turn and prefixed with a
        // dollar sign.
        helper.setText(R.id.tv_jine, "$" + DoubleUtils.turn(item.getMoney().doubleValue()));
    }
}
