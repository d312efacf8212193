/*
 * Shows each dish category as its name above a horizontal list of its dishes. Each bound row gets
 * a new nested FoodAdapter over that category's food_list, and a tap on a dish navigates through
 * ARouter to the food page with the dish id as foodId.
 */
package com.melterio.dcsysapp.main.adapter;

import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.CaiPinFenLeiBean;

import java.util.List;

/**
 * 菜品分类: each category's name over a row of its dishes; a dish opens its page.
 */
public class CpflAdapter extends BaseQuickAdapter<CaiPinFenLeiBean.TypeListBean, BaseViewHolder> {

    public CpflAdapter(int layoutResId, List<CaiPinFenLeiBean.TypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaiPinFenLeiBean.TypeListBean item) {
        holder.setText(R.id.tv_cpfl_name, item.getName());
        RecyclerView recyclerView = holder.getView(R.id.rv_cpfl_food);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new layout manager and adapter are made every time a row is bound, so a recycled row
        // never keeps the previous category's dishes.
        FoodAdapter foodAdapter = new FoodAdapter(item.getFood_list());
        foodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/food/a?foodId=" + item.getFood_list().get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
        recyclerView.setAdapter(foodAdapter);
    }

    static class FoodAdapter extends BaseQuickAdapter<CaiPinFenLeiBean.TypeListBean.FoodListBean, BaseViewHolder> {

        FoodAdapter(List<CaiPinFenLeiBean.TypeListBean.FoodListBean> data) {
            super(R.layout.item_caipinfenlei_food, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CaiPinFenLeiBean.TypeListBean.FoodListBean item) {
            GlideUtils.loadImage(getContext(), item.getLogo(), holder.getView(R.id.iv_food));
            holder.setText(R.id.tv_food_name, item.getName());
            holder.setText(R.id.tv_stars, item.getStars() + "");
            // The boxed price is unboxed and passed through DoubleUtils.turn before the dollar
            // sign is prefixed.
            holder.setText(R.id.tv_cp_price, "$" + DoubleUtils.turn(item.getPrice().doubleValue()));
        }
    }
}
