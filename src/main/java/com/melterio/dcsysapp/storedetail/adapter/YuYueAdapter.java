/*
 * Binds each reservation info entry to a row showing its area, its number and its count.
 */
package com.melterio.dcsysapp.storedetail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storedetail.bean.CanTingYuYueBean;

import java.util.List;

public class YuYueAdapter extends BaseQuickAdapter<CanTingYuYueBean.InfoBean, BaseViewHolder> {

    public YuYueAdapter(int layoutResId, @Nullable List<CanTingYuYueBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CanTingYuYueBean.InfoBean item) {
        holder.setText(R.id.tv_name,item.getArea());
        holder.setText(R.id.tv_number,item.getNum());
        // Concatenating with an empty string turns the argument into a String. That makes setText
        // use its text overload whatever type getCount returns, and never the one that takes a
        // string resource id.
        holder.setText(R.id.tv_zhuohao,""+item.getCount());

    }
}
