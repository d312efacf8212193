/*
 * Binds one review per row into the given item layout: a logo from getApp_logo, an optional star
 * rating, name, date and text, and up to three thumbnails. The constructor registers the three
 * thumbnail cards and plLayout as child-click targets, so a host that sets an item-child click
 * listener receives those taps along with the row position. The fragments here use those taps to
 * open the image viewer or a detail route. The shop-reply block is hidden on every row.
 */
package com.melterio.dcsysapp.review.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import base.utils.GlideUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.review.bean.ReviewRestaurantBean;

import java.util.List;

public class ReviewRestaurantAdapter extends BaseQuickAdapter<ReviewRestaurantBean.CommentListBean, BaseViewHolder> {


    /**
     * convert looks up every id it uses in the inflated layoutResId. The ids registered here are
     * the only child views whose taps reach the host's item-child listener.
     */
    public ReviewRestaurantAdapter(int layoutResId, List<ReviewRestaurantBean.CommentListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.cv_1, R.id.cv_2, R.id.cv_3, R.id.plLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ReviewRestaurantBean.CommentListBean item) {
        ImageView imageView = holder.getView(R.id.pingluntouxiang);
        GlideUtils.loadImage(getContext(), item.getApp_logo(), imageView);
        // The rating is only set when stars is non-empty, so "4.5" becomes 4.5f. Text that is not
        // a number makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getStars())) {
            SimpleRatingBar simpleRatingBar = holder.getView(R.id.rb_stars);
            simpleRatingBar.setRating(Float.parseFloat(item.getStars()));
        }

        holder.setText(R.id.pinglunmingzi, item.getRestaurant_name());
        holder.setText(R.id.pinglunriqi, item.getCreate_time());
        holder.setText(R.id.pinglunneirong, item.getContent());

        // The image count picks the layout. With 0 images the whole pltpLayout strip is gone. With
        // 1, 2 or 3 the strip is shown, cv_1 through cv_n are visible, the remaining cards are
        // hidden, and the first n URLs load into plxc1 through plxcn. getImages() must be non-null
        // because size() is called on it.
        if (item.getImages().size() == 0) {
            holder.setGone(R.id.pltpLayout, true);
        } else {

            if (item.getImages().size() == 1) {
                holder.setVisible(R.id.pltpLayout, true);
                holder.setVisible(R.id.cv_1, true);
                holder.setVisible(R.id.cv_2, false);
                holder.setVisible(R.id.cv_3, false);
                Glide.with(getContext()).load(item.getImages().get(0)).into((ImageView) holder.getView(R.id.plxc1));

            } else if (item.getImages().size() == 2) {
                holder.setVisible(R.id.pltpLayout, true);
                holder.setVisible(R.id.cv_1, true);
                holder.setVisible(R.id.cv_2, true);
                holder.setVisible(R.id.cv_3, false);
                ImageView imageView1 = holder.getView(R.id.plxc1);
                ImageView imageView2 = holder.getView(R.id.plxc2);
                GlideUtils.loadImage(getContext(), item.getImages().get(0), imageView1);
                GlideUtils.loadImage(getContext(), item.getImages().get(1), imageView2);

            } else if (item.getImages().size() == 3) {
                holder.setVisible(R.id.pltpLayout, true);
                holder.setVisible(R.id.cv_1, true);
                holder.setVisible(R.id.cv_2, true);
                holder.setVisible(R.id.cv_3, true);
                ImageView imageView1 = holder.getView(R.id.plxc1);
                ImageView imageView2 = holder.getView(R.id.plxc2);
                ImageView imageView3 = holder.getView(R.id.plxc3);

                GlideUtils.loadImage(getContext(), item.getImages().get(0), imageView1);
                GlideUtils.loadImage(getContext(), item.getImages().get(1), imageView2);
                GlideUtils.loadImage(getContext(), item.getImages().get(2), imageView3);
            }
        }

        //隐藏店铺回复
        holder.setGone(R.id.ll_shop_reply, true);


    }


}
