/*
 * Fills one row for each recommended dish with its image, name, price, star rating with label, and
 * brief, using string resources when the rating or brief is absent.
 */
package com.melterio.dcsysapp.fooddetail;

import android.text.TextUtils;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;

import java.util.List;

public class FoodTjcpAdapter extends BaseQuickAdapter<FoodDetailBean.RecommendedBean, BaseViewHolder> {
    public FoodTjcpAdapter(int layoutResId, List<FoodDetailBean.RecommendedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDetailBean.RecommendedBean item) {
        GlideUtils.loadImage(getContext(), item.getImage(), helper.getView(R.id.iv_cpfl3));
        helper.setText(R.id.tv_cpfl_name, item.getName());
        // The price text is a literal $ followed by whatever DoubleUtils.turn returns for the
        // value.
        helper.setText(R.id.tv_cp_price, "$" + DoubleUtils.turn(item.getPrice().doubleValue()));
        String brief = item.getBrief();
        // Stars that are missing, not a number or zero all mean no rating.
        float stars = 0;
        try {
            // Example: "4.5" gives 4.5; null throws NullPointerException and "abc" throws
            // NumberFormatException, and both of these leave stars at 0.
            stars = Float.parseFloat(item.getStars());
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        if (stars == 0) {
            helper.setText(R.id.tv_stars, R.string.string_zanwupingfen);
            // A recycled row may still show an earlier dish's stars.
            ((SimpleRatingBar) helper.getView(R.id.rb_stars)).setRating(0);
        } else {
            SimpleRatingBar rbStars = helper.getView(R.id.rb_stars);
            rbStars.setRating(stars);
            // The label shows the raw string, so "4.50" appears as 4.50 while the bar gets 4.5.
            helper.setText(R.id.tv_stars, item.getStars());
        }

        // TextUtils.isEmpty treats both null and an empty string as no brief.
        if (TextUtils.isEmpty(brief)) {
            helper.setText(R.id.tv_cpfl_jieshao, R.string.string_zanwujieshao);
        } else {
            helper.setText(R.id.tv_cpfl_jieshao, brief);
        }
    }
}
