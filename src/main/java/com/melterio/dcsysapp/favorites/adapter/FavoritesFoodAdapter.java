/*
 * Binds each favorited dish to a list row: Glide loads its image, and the price, name and star
 * rating are written as text. No click views are registered.
 */
package com.melterio.dcsysapp.favorites.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.favorites.bean.FavoritesFoodBean;

import java.util.List;

public class FavoritesFoodAdapter extends BaseQuickAdapter<FavoritesFoodBean.FoodListBean, BaseViewHolder> {

    public FavoritesFoodAdapter(int layoutResId, @Nullable List<FavoritesFoodBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoritesFoodBean.FoodListBean item) {
        Glide.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_cpfl4));
        // The price is concatenated as it is, with no decimal formatting, unlike the cart adapter.
        helper.setText(R.id.tv_cp_price, "$" + item.getPrice());
        helper.setText(R.id.tv_cpfl_name, item.getName());
        // Concatenating with "" turns the star value into text, so setText receives a
        // CharSequence.
        helper.setText(R.id.tv_stars, ""+ item.getStars());

    }

}
