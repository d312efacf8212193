/*
 * Binds a restaurant per row with its logo, name, star value and one line of description. The
 * description falls back through several fields when the brief is missing.
 */
package com.melterio.dcsysapp.main.adapter;

import android.text.TextUtils;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.IndexBean;

import java.util.List;

public class TjctAdapter extends BaseQuickAdapter<IndexBean.DataDetailBean.RestaurantListBean, BaseViewHolder> {

    public TjctAdapter(int layoutResId, List<IndexBean.DataDetailBean.RestaurantListBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.DataDetailBean.RestaurantListBean item) {
        GlideUtils.loadImage(getContext(),item.getLogo(),holder.getView(R.id.iv_fjct));
        holder.setText(R.id.tv_fjct_name,item.getName());
        // The star value is passed as returned, with no conversion, unlike the food adapters,
        // which append "".
        holder.setText(R.id.tv_stars,item.getStars());

        // No brief: fall back to opening time, then address
        if (TextUtils.isEmpty(item.getBrief())){
            // TextUtils.isEmpty counts both null and "" as empty. For example, with no brief, a
            // null opening time and an address present, the row shows the address.
            if (!TextUtils.isEmpty(item.getOpen_time())){
                holder.setText(R.id.tv_jieshao,item.getOpen_time());
            }else if (!TextUtils.isEmpty(item.getAddress())){
                holder.setText(R.id.tv_jieshao,item.getAddress());
            }else{
                // When the brief, opening time and address are all empty, a fixed string resource
                // is shown instead of leaving stale text from a reused row.
                holder.setText(R.id.tv_jieshao,R.string.string_no_brief);
            }
        }else{
            holder.setText(R.id.tv_jieshao,item.getBrief());
        }
    }
}
