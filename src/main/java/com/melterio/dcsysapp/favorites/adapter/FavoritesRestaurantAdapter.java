/*
 * Binds each favorited restaurant to a row with its logo, name, a one-line introduction and its
 * star rating. The introduction is the first non-empty field among the brief, opening time, type
 * name and address. If all four are empty, a string resource is shown instead.
 */
package com.melterio.dcsysapp.favorites.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.favorites.bean.FavoritesRestaurantBean;

import java.util.List;

public class FavoritesRestaurantAdapter extends BaseQuickAdapter<FavoritesRestaurantBean.RestaurantListBean, BaseViewHolder> {

    public FavoritesRestaurantAdapter(int layoutResId, @Nullable List<FavoritesRestaurantBean.RestaurantListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoritesRestaurantBean.RestaurantListBean item) {
        // The logo is loaded through the shared GlideUtils helper, not through Glide directly.
        GlideUtils.loadImage(getContext(),item.getLogo(), (ImageView) helper.getView(R.id.iv_fjct));
        helper.setText(R.id.tv_fjct_name, item.getName());
        // Without a brief, fall back to opening time, type, address, then a placeholder text
        if (TextUtils.isEmpty(item.getBrief())){
          // TextUtils.isEmpty counts null and "" as empty. Example: with an empty brief, a null
          // opening time and type name "Cafe", the row shows "Cafe".
          if (!TextUtils.isEmpty(item.getOpen_time())){
              helper.setText(R.id.tv_jieshao, item.getOpen_time());
          }else if (!TextUtils.isEmpty(item.getType_name())){
              helper.setText(R.id.tv_jieshao, item.getType_name());
          }else if (!TextUtils.isEmpty(item.getAddress())){
              helper.setText(R.id.tv_jieshao, item.getAddress());
          }else {
              // This overload takes a string resource id, so the text is looked up from resources.
              helper.setText(R.id.tv_jieshao, R.string.string_no_brief);
          }
        }else {
            helper.setText(R.id.tv_jieshao, item.getBrief());
        }
        // The star value is passed unchanged, without the "" conversion used in the food adapter.
        helper.setText(R.id.tv_stars, item.getStars());
    }

}
