/*
 * Binds one restaurant per row: logo, name and type text, then up to three album pictures side by
 * side. The logo card, name and type are registered as child click views so the host can react to
 * them.
 */
package com.melterio.dcsysapp.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import base.utils.DensityUtil;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.IndexBean;

import java.util.List;

/**
 * 餐厅相册（新版）: one restaurant a row, its logo, name and type, then its pictures.
 */
public class CtxcNewAdapter extends BaseQuickAdapter<IndexBean.DataDetailBean.InfoListBean, BaseViewHolder> {

    public CtxcNewAdapter(int layoutResId, List<IndexBean.DataDetailBean.InfoListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.cv_store, R.id.tv_store_name, R.id.tv_store_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.DataDetailBean.InfoListBean item) {
        GlideUtils.loadImage(getContext(), item.getLogo(), holder.getView(R.id.iv_store_logo));
        holder.setText(R.id.tv_store_name, item.getName());
        holder.setText(R.id.tv_store_type, item.getType_name());
        LinearLayout album = holder.getView(R.id.ll_album);
        // Rows are recycled, so the previous pictures are removed before new ones are added.
        album.removeAllViews();
        // At most three pictures are shown: an album of five shows its first three, an album of
        // two shows two.
        for (int i = 0; i < item.getAlbum().size() && i < 3; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 splits the row evenly among the pictures, each 90dp high with
            // a 4dp end margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(90), 1);
            params.setMarginEnd(DensityUtil.dip2px(4));
            album.addView(imageView, params);
            GlideUtils.loadImage(getContext(), item.getAlbum().get(i).getImage(), imageView);
        }
    }
}
