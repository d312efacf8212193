/*
 * Binds one nearby restaurant per row: its logo loaded with Glide, its name, its star text and its
 * distance.
 */
package com.melterio.dcsysapp.main.adapter;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.FuJinCanTingBean;

import java.util.List;

/**
 * 附近餐厅
 */
public class FjctAdapter extends BaseQuickAdapter<FuJinCanTingBean.NearbyListBean, BaseViewHolder> {

    public FjctAdapter(int layoutResId, List<FuJinCanTingBean.NearbyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FuJinCanTingBean.NearbyListBean item) {
        GlideUtils.loadImage(getContext(), item.getLogo(), holder.getView(R.id.iv_fjct));
        holder.setText(R.id.tv_fjct_name, item.getName());
        holder.setText(R.id.tv_stars, item.getStars());
        // distance is shown as sent with "km" appended, e.g. "1.2" becomes "1.2km"; no rounding
        // happens here.
        holder.setText(R.id.tv_juli, item.getDistance() + "km");
    }
}
