/*
 * Binds each recommended food entry to a list row: image, name, a dollar price, a star rating and
 * a brief. Placeholder strings stand in when the rating or the brief is missing.
 */
package com.melterio.dcsysapp.storedetail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storedetail.bean.CanTingTuiJianBean;

import java.util.List;

public class TjcpAdapter extends BaseQuickAdapter<CanTingTuiJianBean.FoodListBean, BaseViewHolder> {

    public TjcpAdapter(int layoutResId, @Nullable List<CanTingTuiJianBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CanTingTuiJianBean.FoodListBean item) {
        GlideUtils.loadImage(getContext(),item.getImage(),holder.getView(R.id.iv_cpfl3));
        holder.setText(R.id.tv_cpfl_name,item.getName());
        // The price is read through doubleValue and formatted by DoubleUtils.turn, and the result
        // is prefixed with "$".
        holder.setText(R.id.tv_cp_price,"$"+ DoubleUtils.turn(item.getPrice().doubleValue()));
        String brief = item.getBrief();
        // Stars that are missing, not a number or zero all count as "no rating yet".
        float stars = 0;
        try {
            // Float.parseFloat throws NullPointerException for null and NumberFormatException for
            // text such as "" or "abc". Both are caught, so stars stays 0.
            stars = Float.parseFloat(item.getStars());
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        // A parsed value of exactly zero, such as "0" or "0.0", also takes this branch.
        if (stars == 0){
            holder.setText(R.id.tv_stars,R.string.string_zanwupingfen);
            // A recycled row may still show an earlier dish's stars.
            holder.<SimpleRatingBar>getView(R.id.rb_stars).setRating(0);
        }else {
            SimpleRatingBar mSimpleRatingBar =  holder.getView(R.id.rb_stars);
            mSimpleRatingBar.setRating(stars);
            // The label shows the original string, so "4.50" is displayed as 4.50 while the bar
            // gets 4.5f.
            holder.setText(R.id.tv_stars,item.getStars());
        }
        if ( TextUtils.isEmpty(brief)){
            holder.setText(R.id.tv_cpfl_jieshao, R.string.string_zanwujieshao);
        }else {
            holder.setText(R.id.tv_cpfl_jieshao,brief);
        }

    }
}
