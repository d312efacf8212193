/*
 * Binds each comment entry to one list row: reviewer name, date, content and star text, a star
 * bar, an optional avatar, up to three photo slots and an optional store reply. BaseQuickAdapter
 * calls convert each time a row is bound, and rows are reused for other entries. So the rating,
 * photo and reply branches set visibility or values for each case they cover, rather than relying
 * on the layout's defaults.
 */
package com.melterio.dcsysapp.storedetail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.utils.GlideUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storedetail.bean.CanTingPingLunBean;

import java.util.List;

public class PingLunAdapter extends BaseQuickAdapter<CanTingPingLunBean.CommentListBean, BaseViewHolder> {
    public PingLunAdapter(int layoutResId, @Nullable List<CanTingPingLunBean.CommentListBean> data) {
        super(layoutResId, data);
        // Registering the three photo containers sends taps on them to the adapter's child-click
        // listener, which can tell the slots apart by view id.
        addChildClickViewIds(R.id.cv_1,R.id.cv_2,R.id.cv_3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CanTingPingLunBean.CommentListBean item) {
        holder.setText(R.id.pinglunmingzi,item.getUser_name());
        holder.setText(R.id.pinglunriqi,item.getCreate_time());
        holder.setText(R.id.pinglunneirong, item.getContent());
        // The raw stars text is shown as it is, beside the bar that the next branch fills from the
        // same value.
        holder.setText(R.id.tv_stars,item.getStars());
        // The rating bar is set from stars only when stars is non-empty, because Float.parseFloat
        // throws on an empty string; otherwise it is cleared, as the row may be recycled. A value
        // of "4.5" becomes a rating of 4.5f.
        if (!TextUtils.isEmpty(item.getStars())){
            SimpleRatingBar mSimpleRatingBar = holder.getView(R.id.rb_stars);
            mSimpleRatingBar.setRating(Float.parseFloat(item.getStars()));
        }else {
            holder.<SimpleRatingBar>getView(R.id.rb_stars).setRating(0);
        }
        if(!TextUtils.isEmpty(item.getUser_head())){
            GlideUtils.loadImage(getContext(),item.getUser_head(),holder.getView(R.id.pingluntouxiang));
        }
        //评论图片 默认不显示
        if (item.getImages().size()==0){
            // GONE removes the photo area from the layout, so a text-only comment leaves no empty
            // gap for it.
            holder.setGone(R.id.pltpLayout,true);
        }else if (item.getImages().size()==1){
            // With one image only the first slot is shown: a list holding one URL fills plxc1 and
            // hides cv_2 and cv_3.
            holder.setVisible(R.id.pltpLayout,true);
            holder.setVisible(R.id.cv_1,true);
            // setVisible with false makes a view INVISIBLE rather than GONE, so unused slots keep
            // their space and the shown photos keep the same size and place from row to row.
            holder.setVisible(R.id.cv_2,false);
            holder.setVisible(R.id.cv_3,false);
            Glide.with(getContext()).load(item.getImages().get(0)).into((ImageView) holder.getView(R.id.plxc1));
        }else if (item.getImages().size()==2){
            holder.setVisible(R.id.pltpLayout,true);
            holder.setVisible(R.id.cv_1,true);
            holder.setVisible(R.id.cv_2,true);
            holder.setVisible(R.id.cv_3,false);
            GlideUtils.loadImage(getContext(),item.getImages().get(0),holder.getView(R.id.plxc1));
            GlideUtils.loadImage(getContext(),item.getImages().get(1),holder.getView(R.id.plxc2));
        }else if (item.getImages().size()==3){
            holder.setVisible(R.id.pltpLayout,true);
            holder.setVisible(R.id.cv_1,true);
            holder.setVisible(R.id.cv_2,true);
            holder.setVisible(R.id.cv_3,true);
            GlideUtils.loadImage(getContext(),item.getImages().get(0),holder.getView(R.id.plxc1));
            GlideUtils.loadImage(getContext(),item.getImages().get(1),holder.getView(R.id.plxc2));
            GlideUtils.loadImage(getContext(),item.getImages().get(2),holder.getView(R.id.plxc3));
        }
        // A null or empty reply hides the whole reply block with GONE.
        if (TextUtils.isEmpty(item.getShop_reply())){
            holder.setGone(R.id.ll_shop_reply,true);
        }else {
            // The block is shown again here because a recycled row may have hidden it.
            holder.setVisible(R.id.ll_shop_reply,true);
            // The localized prefix string is joined directly to the reply, so a reply of "Thanks"
            // appears as that prefix followed by Thanks, with no separator added.
            holder.setText(R.id.tv_shop_reply,getContext().getResources().getString(R.string.string_shop_reply)+item.getShop_reply());
        }

    }

}
