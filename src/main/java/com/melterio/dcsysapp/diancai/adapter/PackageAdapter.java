/*
 * Draws each package group as a row of labels and keeps the picked positions per group in one map,
 * so picks survive when rows are rebound while scrolling. Every selection change first updates
 * that group's list. postChoice then rebuilds the whole choice from scratch, walking the groups in
 * adapter order and each group's picks in the order they were made. The result leaves only through
 * the default EventBus; no method returns it.
 */
package com.melterio.dcsysapp.diancai.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import base.eventbus.PackageEvent;
import base.utils.DoubleUtils;
import base.utils.MMKVUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.diancai.bean.PackageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Groups of a package, each a row of labels from which choose_num dishes are picked. Once something
 * is picked, every change posts a PackageEvent with the picked dish ids, names and the package
 * price (MMKVUtils.getFoodPrice, set by the opener) plus their surcharges.
 */
public class PackageAdapter extends BaseQuickAdapter<PackageBean.PackageFoodBean, BaseViewHolder> {
    /**
     * Picked label positions per group, oldest pick first. PackageFoodBean defines no equals or
     * hashCode, so the map matches groups by identity.
     */
    private final Map<PackageBean.PackageFoodBean, List<Integer>> picks = new HashMap<>();

    public PackageAdapter(int layoutResId, List<PackageBean.PackageFoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PackageBean.PackageFoodBean group) {
        holder.setText(R.id.tv_package_name, getContext().getString(R.string.string_package_choose, group.getName(), group.getChoose_num()));
        LabelsView labels = holder.getView(R.id.labels);
        // A recycled row still holds the listener of the group it showed before, so it is cleared
        // before labels and picks are restored below.
        labels.setOnLabelSelectChangeListener(null);
        // A group with choose_num of 1 or less gets single mode, where a pick can't be undone;
        // choose_num 3 allows up to three labels.
        labels.setSelectType(group.getChoose_num() > 1 ? LabelsView.SelectType.MULTI : LabelsView.SelectType.SINGLE_IRREVOCABLY);
        labels.setMaxSelect(group.getChoose_num());
        // A surcharge that parses to zero shows the name alone, while "1.5" shows "Name  +$1.5".
        labels.setLabels(group.getFood_list(), (label, position, food) ->
                Double.parseDouble(food.getPrice()) == 0 ? food.getName() : food.getName() + "  +$" + food.getPrice());
        List<Integer> picked = picks.computeIfAbsent(group, k -> new ArrayList<>());
        labels.setSelects(picked);
        labels.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            // Removing first keeps each position at most once, and a new pick goes to the end: [0,
            // 2] then selecting 1 gives [0, 2, 1].
            picked.remove(Integer.valueOf(position));
            if (isSelect) picked.add(position);
            postChoice();
        });
    }

    private void postChoice() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // With base "10" and picks costing "0" and "1.5", the event carries
        // DoubleUtils.turn(11.5).
        double price = Double.parseDouble(MMKVUtils.getFoodPrice());
        for (PackageBean.PackageFoodBean group : getData()) {
            // Groups that were never bound have no entry and add nothing.
            for (int position : picks.getOrDefault(group, new ArrayList<>())) {
                PackageBean.PackageFoodBean.FoodListBean food = group.getFood_list().get(position);
                ids.add(food.getId());
                names.add(food.getName());
                price += Double.parseDouble(food.getPrice());
            }
        }
        // Once every pick has been cleared, no event is posted at all.
        if (!ids.isEmpty()) {
            EventBus.getDefault().post(new PackageEvent(ids, TextUtils.join(", ", ids), TextUtils.join(", ", names), DoubleUtils.turn(price), ""));
        }
    }
}
