/*
 * Fills one list row per order with the amount, the food count, a label picked from the is_takeout
 * code, up to three food thumbnails, the action buttons, the order number in an asset font, the
 * user name, a time and an optional remark. The two buttons are registered as child click ids, so
 * taps on them go to the host's child-click listener and not to its item-click listener. One
 * shared pair of weighted layout params switches the width of the rejected button between rows.
 */
package com.melterio.dcsysapp.storeentrancelist.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storeentrancelist.bean.StoreEntranceListBean;

import java.util.List;

public class OrderConfirmAdapter extends BaseQuickAdapter<StoreEntranceListBean.ListBean, BaseViewHolder> {
    private LinearLayout.LayoutParams equalWidthParams;
    private LinearLayout.LayoutParams doubleWidthParams;

    /**
     * layoutResId is the row layout and data is the list of orders that the adapter shows.
     */
    public OrderConfirmAdapter(int layoutResId, List<StoreEntranceListBean.ListBean> data) {
        super(layoutResId, data);
        // Only these ids send taps to setOnItemChildClickListener. Other child views fall through
        // to the item click.
        addChildClickViewIds(R.id.btn_confirm, R.id.btn_rejected);
        // Both params use width 0 with a weight, so the buttons share the row's width.
        // equalWidthParams gives the rejected button weight 1; doubleWidthParams gives it weight 2,
        // twice the share.
        equalWidthParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        doubleWidthParams= new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEntranceListBean.ListBean item) {
        // The amount is joined to "$" as it is, with no number formatting.
        helper.setText(R.id.tv_jine, "$" + item.getAmount());
        // Adding "" makes a String, so the CharSequence overload of setText is used. An int would
        // be read as a string-resource id.
        helper.setText(R.id.tv_food_num, item.getFood_num() + "");
        // Only codes 2 and 3 have their own labels. Any other value, 0 and 1 included, gets the
        // default label.
        if (item.getIs_takeout() == 2) {
            helper.setText(R.id.tv_takeout, R.string.string_waidai);
        } else if (item.getIs_takeout() == 3) {
            helper.setText(R.id.tv_takeout, R.string.string_peisong);
        } else {
            helper.setText(R.id.tv_takeout, R.string.string_tangshi);
        }
        // Every size sets all three thumbnails: an empty list hides them, and more than 3 images
        // show the first three. A null list would throw here.
        if (item.getFood_image().size() == 1) {
            helper.setVisible(R.id.cv_1, true);
            helper.setVisible(R.id.cv_2, false);
            helper.setVisible(R.id.cv_3, false);
            GlideUtils.loadImage(getContext(), item.getFood_image().get(0).getImage(), helper.getView(R.id.iv_food1));
        } else if (item.getFood_image().size() == 2) {
            helper.setVisible(R.id.cv_1, true);
            helper.setVisible(R.id.cv_2, true);
            helper.setVisible(R.id.cv_3, false);
            GlideUtils.loadImage(getContext(), item.getFood_image().get(0).getImage(), helper.getView(R.id.iv_food1));
            GlideUtils.loadImage(getContext(), item.getFood_image().get(1).getImage(), helper.getView(R.id.iv_food2));
        } else if (item.getFood_image().size() >= 3) {
            helper.setVisible(R.id.cv_1, true);
            helper.setVisible(R.id.cv_2, true);
            helper.setVisible(R.id.cv_3, true);
            GlideUtils.loadImage(getContext(), item.getFood_image().get(0).getImage(),helper.getView(R.id.iv_food1));
            GlideUtils.loadImage(getContext(), item.getFood_image().get(1).getImage(), helper.getView(R.id.iv_food2));
            GlideUtils.loadImage(getContext(), item.getFood_image().get(2).getImage(), helper.getView(R.id.iv_food3));
        } else {
            helper.setVisible(R.id.cv_1, false);
            helper.setVisible(R.id.cv_2, false);
            helper.setVisible(R.id.cv_3, false);
        }
        // Views are recycled, so the text, background and layout params of btnRejected are set again
        // on every branch that shows it.
        Button btnRejected = helper.getView(R.id.btn_rejected);
        // With confirm_order 1 the rejected button takes weight 1, an equal share. With 2 it takes
        // weight 2, twice the share. Any other value hides the whole button row.
        if (item.getConfirm_order() == 1) {
            helper.setVisible(R.id.ll_jiedan, true);
            helper.setText(R.id.btn_confirm, getContext().getResources().getString(R.string.string_jiedananniu));
            btnRejected.setText(getContext().getResources().getString(R.string.string_jujueanniu));
            btnRejected.setBackground(getContext().getDrawable(R.drawable.btn_red_bg_radius));
            btnRejected.setLayoutParams(equalWidthParams);
        } else if (item.getConfirm_order() == 2) {
            helper.setVisible(R.id.ll_jiedan, true);
            helper.setText(R.id.btn_confirm, getContext().getResources().getString(R.string.string_qucan));
            btnRejected.setText(getContext().getResources().getString(R.string.string_zhizuowancheng));
            // The fragment sends a pickup request only while call_status is 0 and sets it to 1 on
            // success, so this background shows whether that request has been sent.
            if (item.getCall_status() == 0) {
                btnRejected.setBackground(getContext().getDrawable(R.drawable.btn_facebook_login_bg));
            } else {
                btnRejected.setBackground(getContext().getDrawable(R.drawable.btn_bg_radius_gray));
            }
            btnRejected.setLayoutParams(doubleWidthParams);
        }else{
            // ll_jiedan is made visible again in the two branches above because recycled rows may
            // arrive with it hidden.
            helper.setGone(R.id.ll_jiedan, true);
        }
        // createFromAsset reads fonts/LED_FONT.ttf from the app assets each time a row is bound.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/LED_FONT.ttf");
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setTypeface(typeface);
        tvNumber.setText(item.getNumber() + "");
        // Joining with "" turns a null username into the text "null".
        helper.setText(R.id.tv_nick_name, item.getUsername() + "");
        // The arrival time wins when it is set. A null or empty arrival time falls back to the
        // create time.
        if (TextUtils.isEmpty(item.getArrival_time())) {
            helper.setText(R.id.tv_time, item.getCreate_time());
        } else {
            helper.setText(R.id.tv_time, item.getArrival_time());
        }
        // The remark label and its text are hidden and shown together. Both must be shown again in
        // the else branch because rows are recycled.
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setGone(R.id.tv_beizhu_tips, true);
            helper.setGone(R.id.tv_beizhu, true);
        } else {
            helper.setVisible(R.id.tv_beizhu_tips, true);
            helper.setVisible(R.id.tv_beizhu, true);
            helper.setText(R.id.tv_beizhu, item.getRemark());
        }

    }
}
