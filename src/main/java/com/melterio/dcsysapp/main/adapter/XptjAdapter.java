/*
 * Binds a food item per row with its logo, restaurant name, dish name and star value, like the
 * food adapter above but without type or price.
 */
package com.melterio.dcsysapp.main.adapter;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.IndexBean;

import java.util.List;

public class XptjAdapter extends BaseQuickAdapter<IndexBean.DataDetailBean.FoodListBean,BaseViewHolder> {


    public XptjAdapter(int layoutResId, List<IndexBean.DataDetailBean.FoodListBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.DataDetailBean.FoodListBean item) {
        GlideUtils.loadImage(getContext(),item.getLogo(),holder.getView(R.id.iv_food));
        holder.setText(R.id.tv_store_name,item.getRestaurant_name());
        holder.setText(R.id.tv_food_name,item.getName());
        // Appending "" turns the star value into text for setText.
        holder.setText(R.id.tv_stars,item.getStars()+"");
    }
}
