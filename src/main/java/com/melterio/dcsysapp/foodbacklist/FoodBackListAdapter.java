package com.melterio.dcsysapp.foodbacklist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

/**
 * Rows use the item_message layout: the feedback text where a message's content goes, when it was
 * sent, and no unread dot.
 */
public class FoodBackListAdapter extends BaseQuickAdapter<FoodBackListBean.ListBean, BaseViewHolder> {
    public FoodBackListAdapter(int layoutResId, List<FoodBackListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodBackListBean.ListBean item) {
        helper.setText(R.id.tv_message_content, item.getContent());
        helper.setText(R.id.tv_message_time, item.getCreate_time());
        helper.setGone(R.id.iv_red, true);
    }
}
