/*
 * Feeds the album grid. For each row, the ImageListBean's image URL is loaded into the iv_ctxc
 * view through GlideUtils, and the list given to the constructor becomes the adapter's initial
 * data.
 */
package com.melterio.dcsysapp.storeimagelist;

import androidx.annotation.Nullable;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

public class StoreImageListAdapter extends BaseQuickAdapter<StoreImageBean.ImageListBean, BaseViewHolder> {

    public StoreImageListAdapter(int layoutResId, @Nullable List<StoreImageBean.ImageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreImageBean.ImageListBean bean) {
        GlideUtils.loadImage(getContext(), bean.getImage(), helper.getView(R.id.iv_ctxc));
    }
}
