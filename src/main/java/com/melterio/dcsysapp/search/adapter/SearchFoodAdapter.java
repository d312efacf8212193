/*
 * Binds each food search result to a list item. Glide loads its image into the item's picture
 * view, and price, name and star rating are set as text. The list it draws from is handed in
 * through the constructor.
 */
package com.melterio.dcsysapp.search.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.search.bean.SearchFoodBean;

import java.util.List;

public class SearchFoodAdapter extends BaseQuickAdapter<SearchFoodBean.FoodListBean, BaseViewHolder> {
    public SearchFoodAdapter(int layoutResId, @Nullable List<SearchFoodBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchFoodBean.FoodListBean searchFoodBean) {
        Glide.with(getContext())
                .load(searchFoodBean.getImage())
                .into((ImageView) holder.getView(R.id.iv_cpfl4));

        // The price gets a dollar sign in front, so a price of 12 shows as "$12".
        holder.setText(R.id.tv_cp_price, "$" + searchFoodBean.getPrice());
        holder.setText(R.id.tv_cpfl_name, searchFoodBean.getName());
        // Concatenating with an empty string turns the rating into a string, so the text overload
        // of setText is chosen.
        holder.setText(R.id.tv_stars, "" + searchFoodBean.getStars());
    }
}
