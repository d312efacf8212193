/*
 * Fills one wallet-record row with the record's remark, its time and a signed dollar amount built
 * from its money.
 */
package com.melterio.dcsysapp.walletdetail;

import base.utils.DoubleUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

/**
 * describe: 钱包明细适配器
 */
public class WalletDetailAdapter extends BaseQuickAdapter<WalletDetailBean.ListBean, BaseViewHolder> {

    WalletDetailAdapter(int layoutResId, List<WalletDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.ListBean item) {
        helper.setText(R.id.tv_remark, item.getRemark());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // money must be non-null here because it is unboxed. A value of -12.5 shows as "-$"
        // followed by DoubleUtils.turn(12.5), and zero gets "+$".
        double money = item.getMoney().doubleValue();
        helper.setText(R.id.tv_money, (money < 0 ? "-$" : "+$") + DoubleUtils.turn(Math.abs(money)));
    }
}
