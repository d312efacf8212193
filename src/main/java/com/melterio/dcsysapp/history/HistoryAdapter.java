/*
 * Binds each history record to one grid cell. The image loads through GlideUtils, the name and
 * stars are set as text, and the label and the weight of the stars text depend on whether the type
 * is "restaurant".
 */
package com.melterio.dcsysapp.history;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryBean.ListBean, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, @Nullable List<HistoryBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HistoryBean.ListBean item) {

        //图标
        GlideUtils.loadImage(getContext(),item.getImage(),(ImageView) holder.getView(R.id.iv_fjct));
        //名称
        holder.setText(R.id.tv_fjct_name,item.getName());
        //星级，评分
        TextView tvStars = holder.getView(R.id.tv_stars);

        // Both branches set the typeface because cells are recycled. Without the NORMAL branch, a
        // food cell that reuses a former restaurant cell would keep its bold stars.
        if("restaurant".equals(item.getType())){
            //餐厅
            holder.setText(R.id.tv_jieshao,getContext().getResources().getString(R.string.title_tab_canttng));
            tvStars.setText(item.getStars());
            tvStars.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.setText(R.id.tv_jieshao,getContext().getResources().getString(R.string.title_tab_caiping));
            tvStars.setText(item.getStars());
            tvStars.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


    }
}
