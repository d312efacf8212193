package com.melterio.dcsysapp.main.adapter;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.IndexBean;

import java.util.List;

/**
 * 餐厅相册: a tap on the picture shows it large, a tap on its label opens the restaurant.
 */
public class CtxcAdapter extends BaseQuickAdapter<IndexBean.DataDetailBean.AlbumListBean, BaseViewHolder> {

    public CtxcAdapter(int layoutResId, List<IndexBean.DataDetailBean.AlbumListBean> data) {
        super(layoutResId, data);
        // Taps on tv_ctxc_store go to the child-click listener, and taps elsewhere on the item go
        // to the item-click listener.
        addChildClickViewIds(R.id.tv_ctxc_store);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.DataDetailBean.AlbumListBean item) {
        // Only the picture is bound here; the label's text is not set.
        GlideUtils.loadImage(getContext(), item.getImage(), holder.getView(R.id.iv_ctxc));
    }
}
