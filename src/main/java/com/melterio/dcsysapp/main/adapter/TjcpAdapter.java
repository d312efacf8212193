/*
 * Binds a food item per row: restaurant logo, restaurant name, dish name, type, star rating and
 * price formatted with a "$" prefix.
 */
package com.melterio.dcsysapp.main.adapter;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.IndexBean;

import java.util.List;

public class TjcpAdapter extends BaseQuickAdapter<IndexBean.DataDetailBean.FoodListBean, BaseViewHolder> {


    public TjcpAdapter(int layoutResId, List<IndexBean.DataDetailBean.FoodListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.DataDetailBean.FoodListBean item) {
        GlideUtils.loadImage(getContext(),item.getLogo(),holder.getView(R.id.iv_tjcp));
        holder.setText(R.id.tv_store_name,item.getRestaurant_name());
        holder.setText(R.id.tv_tjcp,item.getName());
        holder.setText(R.id.tv_type,item.getType());
        // Appending "" makes the rating text, so the CharSequence overload of setText is used.
        holder.setText(R.id.tv_stars,item.getStars()+"");
        // The price object is converted to a double first, because DoubleUtils.turn is called with
        // a double here.
        holder.setText(R.id.tv_cp_price,"$"+ DoubleUtils.turn(item.getPrice().doubleValue()));
    }
}
