/*
 * Binds one order per row in a list of orders: store logo and name, amount, time, food count,
 * dining mode, an order status, up to three food thumbnails and four action buttons. The order's
 * status and confirm_order values decide the status text and which of the delete, cancel,
 * check-out and review buttons are visible, while has_comment decides the review button's look and
 * whether it can be pressed. Because row views are reused, each branch sets the state of every
 * view it controls rather than relying on layout defaults.
 */
package com.melterio.dcsysapp.main.adapter;

import android.view.View;
import android.widget.Button;

import base.utils.DoubleUtils;
import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.OrderThisListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderThisListBean.OrderListBean,BaseViewHolder> {


    /**
     * Creates the adapter from a row layout and a backing list of orders.
     */
    public OrderListAdapter(int layoutResId, List<OrderThisListBean.OrderListBean> data) {
        super(layoutResId, data);
        // Registers the four button ids as child click views, so taps on them reach the adapter's
        // item-child click listener and carry the row position, instead of being treated as
        // whole-row clicks.
        addChildClickViewIds(R.id.btn_delete,R.id.btn_cancel,R.id.btn_check_out,R.id.btn_review);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderThisListBean.OrderListBean item) {
        GlideUtils.loadImage(getContext(),item.getLogo(),holder.getView(R.id.iv_store_logo));
        Button button = holder.getView(R.id.btn_review);
        // has_comment 0 gives an enabled green button with one label; any other value, such as 1,
        // gives a disabled black-styled button with another label. Both branches set background,
        // text and enabled state, so a reused row never keeps the previous order's review state.
        if (item.getHas_comment()==0){
            button.setBackgroundResource(R.drawable.btn_green_bg_radius);
            button.setText(R.string.string_qupingjia);
            button.setEnabled(true);
        }else{
            button.setBackgroundResource(R.drawable.btn_diancai_bg_radius_black);
            button.setText(R.string.string_yipingjia);
            button.setEnabled(false);
        }
        holder.setText(R.id.tv_store_name,item.getName());
        // The amount goes through DoubleUtils.turn before the "$" prefix is added, so the text
        // shown follows whatever format that helper produces.
        holder.setText(R.id.tv_jine,"$"+ DoubleUtils.turn(item.getMoney()));
        holder.setText(R.id.tv_time,item.getCreate_time());
        // Appending "" turns the count into text. An int passed on its own would be read as a
        // string resource id.
        holder.setText(R.id.tv_food_num,item.getFood_num()+"");

        // is_takeout 2 and 3 each pick their own label. Every other value, including 0 and 1,
        // falls to string_tangshi.
        if (item.getIs_takeout()==2){
            holder.setText(R.id.tv_tangshi,R.string.string_waidai);
        }else if (item.getIs_takeout()==3){
            holder.setText(R.id.tv_tangshi,R.string.string_peisong);
        }else{
            holder.setText(R.id.tv_tangshi,R.string.string_tangshi);
        }

        // Only statuses 0 to 3 have a case. For any other value no case runs, so the status text
        // and buttons keep whatever the reused holder last showed.
        switch (item.getStatus()){
            case 0:{
                holder.setText(R.id.tv_status,R.string.string_djz);
                // The review button's visibility is set here, separately from its styling above,
                // so its has_comment look is kept but it only shows in the branches that make it
                // visible.
                holder.getView(R.id.btn_review).setVisibility(View.GONE);
                holder.getView(R.id.btn_delete).setVisibility(View.GONE);
                holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_check_out).setVisibility(View.VISIBLE);
                break;
            }
            case 1:{
                // Within status 1, confirm_order picks the sub-state. Values 0 and 2 share one
                // display, and values outside 0 to 4 leave the row's status views unchanged.
                if (item.getConfirm_order()==0||item.getConfirm_order()==2){
                    holder.setText(R.id.tv_status,R.string.string_yjz);
                    holder.getView(R.id.btn_review).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    holder.getView(R.id.btn_check_out).setVisibility(View.GONE);
                }else if (item.getConfirm_order()==1){
                    holder.setText(R.id.tv_status,R.string.string_dengdaijiedanzhong);
                    holder.getView(R.id.btn_cancel).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_delete).setVisibility(View.GONE);
                    holder.getView(R.id.btn_check_out).setVisibility(View.GONE);
                    holder.getView(R.id.btn_review).setVisibility(View.GONE);
                }else if (item.getConfirm_order()==3){
                    holder.setText(R.id.tv_status,R.string.string_yzdqx);
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    holder.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_check_out).setVisibility(View.GONE);
                    holder.getView(R.id.btn_review).setVisibility(View.GONE);
                }else if(item.getConfirm_order()==4){//等待上菜
                    holder.setText(R.id.tv_status,R.string.string_dengdaishangcai);
                    holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                    holder.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_review).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_check_out).setVisibility(View.GONE);
                }
                break;
            }
            case 2:{
                holder.setText(R.id.tv_status,R.string.string_yqx);
                holder.getView(R.id.btn_review).setVisibility(View.GONE);
                holder.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                holder.getView(R.id.btn_check_out).setVisibility(View.GONE);
                break;
            }
             case 3:{
                holder.setText(R.id.tv_status,R.string.string_ysc);
                holder.getView(R.id.btn_review).setVisibility(View.GONE);
                 holder.getView(R.id.btn_delete).setVisibility(View.GONE);
                 holder.getView(R.id.btn_cancel).setVisibility(View.GONE);
                 holder.getView(R.id.btn_check_out).setVisibility(View.GONE);
                break;
            }
        }

        // Shows as many thumbnail cards as there are images, up to three. For example, a list of 5
        // makes cv_1 to cv_3 visible and loads images 0 to 2, and an empty list hides all three
        // cards.
        if (item.getFood_image().size()==1){
            holder.setVisible(R.id.cv_1,true);
            holder.setVisible(R.id.cv_2,false);
            holder.setVisible(R.id.cv_3,false);
            GlideUtils.loadImage(getContext(),item.getFood_image().get(0).getImage(),holder.getView(R.id.iv_food1));
        }else if (item.getFood_image().size()==2){
            holder.setVisible(R.id.cv_1,true);
            holder.setVisible(R.id.cv_2,true);
            holder.setVisible(R.id.cv_3,false);

            GlideUtils.loadImage(getContext(),item.getFood_image().get(0).getImage(),holder.getView(R.id.iv_food1));
            GlideUtils.loadImage(getContext(),item.getFood_image().get(1).getImage(),holder.getView(R.id.iv_food2));
        }else if (item.getFood_image().size()>=3){
            holder.setVisible(R.id.cv_1,true);
            holder.setVisible(R.id.cv_2,true);
            holder.setVisible(R.id.cv_3,true);
            GlideUtils.loadImage(getContext(),item.getFood_image().get(0).getImage(),holder.getView(R.id.iv_food1));
            GlideUtils.loadImage(getContext(),item.getFood_image().get(1).getImage(),holder.getView(R.id.iv_food2));
            GlideUtils.loadImage(getContext(),item.getFood_image().get(2).getImage(),holder.getView(R.id.iv_food3));
        }else{
            holder.setVisible(R.id.cv_1,false);
            holder.setVisible(R.id.cv_2,false);
            holder.setVisible(R.id.cv_3,false);
        }
    }
}
