package com.melterio.dcsysapp.foodbacklist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Rows use the item_message layout, but convert binds no data, so each row shows only that
 * layout's defaults.
 */
public class FoodBackListAdapter extends BaseQuickAdapter<FoodBackListBean.ListBean, BaseViewHolder> {
    public FoodBackListAdapter(int layoutResId, List<FoodBackListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBackListBean.ListBean item) {

    }
}
