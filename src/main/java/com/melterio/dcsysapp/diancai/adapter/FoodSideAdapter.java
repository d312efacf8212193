/*
 * Binds each side group of a dish as a single- or multi-select row of labels, with extra prices
 * shown. Picked positions are kept per group in a map outside the views, so recycled rows restore
 * their picks. After each change the adapter totals every picked option over all groups and posts
 * the result on EventBus.
 */
package com.melterio.dcsysapp.diancai.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import base.eventbus.FoodSideEvent;
import base.utils.DoubleUtils;
import base.utils.MMKVUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.bean.FoodSideBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Side groups of a dish, each a row of labels. Every pick posts a FoodSideEvent with all picked
 * side ids, their names and the dish price (MMKVUtils.getFoodPrice, set by the opener) plus theirs.
 */
public class FoodSideAdapter extends BaseQuickAdapter<FoodSideBean.SideBean, BaseViewHolder> {
    /**
     * Picked label positions per side group, filled in convert and read in postChoice.
     */
    private final Map<FoodSideBean.SideBean, List<Integer>> picks = new HashMap<>();

    public FoodSideAdapter(int layoutResId, List<FoodSideBean.SideBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FoodSideBean.SideBean side) {
        holder.setText(R.id.tv_side_name, side.getName());
        LabelsView labels = holder.getView(R.id.labels);
        // The old listener is removed first, so the labels and picks set below do not trigger
        // postChoice or write into another group's list.
        labels.setOnLabelSelectChangeListener(null);
        // multiple == 1 allows several picks; any other value allows one.
        labels.setSelectType(side.getMultiple() == 1 ? LabelsView.SelectType.MULTI : LabelsView.SelectType.SINGLE);
        labels.setLabels(side.getSide_list(), (label, position, option) ->
                Double.parseDouble(option.getPrice()) == 0 ? option.getName() : option.getName() + "  +$" + option.getPrice());
        // The same list instance is kept per group, so the listener below changes the stored picks
        // directly.
        List<Integer> picked = picks.computeIfAbsent(side, k -> new ArrayList<>());
        labels.setSelects(picked);
        labels.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            // Integer.valueOf removes the position as a value, not as an index; removing before
            // adding keeps each position in the list at most once.
            picked.remove(Integer.valueOf(position));
            if (isSelect) picked.add(position);
            postChoice();
        });
    }

    private void postChoice() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Starts from the dish price read from MMKV, which must parse as a number.
        double price = Double.parseDouble(MMKVUtils.getFoodPrice());
        for (FoodSideBean.SideBean side : getData()) {
            // Groups never bound have no entry and add nothing.
            for (int position : picks.getOrDefault(side, new ArrayList<>())) {
                FoodSideBean.SideBean.SideListBean option = side.getSide_list().get(position);
                ids.add(option.getId());
                names.add(option.getName());
                // Dish "10" with sides "1.5" and "0" totals 11.5, posted as "11.50".
                price += Double.parseDouble(option.getPrice());
            }
        }
        // Names are joined with ", "; with no picks the event carries empty lists, an empty name
        // string and the bare dish price.
        EventBus.getDefault().post(new FoodSideEvent(ids, TextUtils.join(", ", names), DoubleUtils.turn(price)));
    }
}
