/*
 * Binds each restaurant search result to a grid item. The logo is loaded through GlideUtils, and
 * the name and star rating are set as text. A description line is taken from the first non-empty
 * field among brief, opening time, type name and address, with a string resource as the last
 * resort.
 */
package com.melterio.dcsysapp.search.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.search.bean.SearchRestaurantBean;

import java.util.List;

public class SearchRestaurantAdapter extends BaseQuickAdapter<SearchRestaurantBean.RestaurantListBean, BaseViewHolder> {
    public SearchRestaurantAdapter(int layoutResId, @Nullable List<SearchRestaurantBean.RestaurantListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchRestaurantBean.RestaurantListBean restaurantBean) {
        GlideUtils.loadImage(getContext(), restaurantBean.getLogo(), holder.getView(R.id.iv_fjct));

        holder.setText(R.id.tv_fjct_name, restaurantBean.getName());
        holder.setText(R.id.tv_stars, restaurantBean.getStars());
        // Without a brief, fall back to opening time, type, address, then a placeholder text
        if (TextUtils.isEmpty(restaurantBean.getBrief())) {
            // TextUtils.isEmpty treats null and "" alike. For example, with no brief and no
            // opening time but a type name of "Cafe", the line shows "Cafe".
            if (!TextUtils.isEmpty(restaurantBean.getOpen_time())) {
                holder.setText(R.id.tv_jieshao, restaurantBean.getOpen_time());
            } else if (!TextUtils.isEmpty(restaurantBean.getType_name())) {
                holder.setText(R.id.tv_jieshao, restaurantBean.getType_name());
            } else if (!TextUtils.isEmpty(restaurantBean.getAddress())) {
                holder.setText(R.id.tv_jieshao, restaurantBean.getAddress());
            } else {
                // Passing a resource id picks the int overload, so the text is read from string
                // resources.
                holder.setText(R.id.tv_jieshao, R.string.string_no_brief);
            }
        } else {
            holder.setText(R.id.tv_jieshao, restaurantBean.getBrief());
        }
    }
}
