/*
 * Fills each row of the search results list from a food item, showing its image, name, brief text,
 * price and selected count. Taps on the add and subtract icons are reported as child clicks, so
 * whoever owns the adapter changes the count and refreshes the row.
 */
package com.melterio.dcsysapp.searchfood;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.bean.DianCaiListBean;

import java.util.List;

public class SearchFoodAdapter extends BaseQuickAdapter<DianCaiListBean.TypeListBean.FoodListBean, BaseViewHolder> {

    public SearchFoodAdapter(int layoutResId, List<DianCaiListBean.TypeListBean.FoodListBean> data) {
        super(layoutResId, data);
        // Registering these ids is what makes the base adapter route taps on them to its child
        // click listener.
        addChildClickViewIds(R.id.iv_goods_add, R.id.iv_goods_subtract);
    }

    @Override
    protected void convert(BaseViewHolder holder, DianCaiListBean.TypeListBean.FoodListBean foodListBean) {
        GlideUtils.loadImage(getContext(),foodListBean.getImage(), holder.getView(R.id.iv_goods_img));
        holder.setText(R.id.iv_goods_name, foodListBean.getName());
        holder.setText(R.id.iv_goods_detail, foodListBean.getBrief());
        holder.setText(R.id.iv_goods_price, "$" + DoubleUtils.turn(foodListBean.getPrice()));
        // Rows are recycled, so both branches are needed. For example, a row that showed count 2
        // must hide the subtract icon and the number again when reused for an item with count 0.
        if (foodListBean.getCount() >= 1) {
            holder.setVisible(R.id.iv_goods_subtract, true);
            holder.setVisible(R.id.tv_select_num, true);
            holder.setText(R.id.tv_select_num, foodListBean.getCount() + "");
        } else {
            holder.setVisible(R.id.iv_goods_subtract, false);
            holder.setVisible(R.id.tv_select_num, false);
        }

    }
}
