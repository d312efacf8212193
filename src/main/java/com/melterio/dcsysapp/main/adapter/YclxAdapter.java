/*
 * Binds a dining-type entry per row: the type's name as text and a bundled icon picked by its
 * numeric id. Icons are local drawables fetched from the app's resources and handed to
 * GlideUtils.loadImage, rather than URLs from the data.
 */
package com.melterio.dcsysapp.main.adapter;

import base.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.bean.IndexBean;

import java.util.List;

/**
 * 用餐类型
 */
public class YclxAdapter extends BaseQuickAdapter<IndexBean.DataDetailBean.TypeListBean, BaseViewHolder> {


    /**
     * Creates the adapter from a row layout and the list of type entries.
     */
    public YclxAdapter(int layoutResId, List<IndexBean.DataDetailBean.TypeListBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder holder, IndexBean.DataDetailBean.TypeListBean item) {

        // The name is set before the icon choice, so every row shows its name whatever its id.
        holder.setText(R.id.tv_caifenlei,item.getName());
        // The if-else chain compares the id against fixed values in order and stops at the first
        // match. Id 0 gets ic_fenleigengduo, an icon no other id uses here. Only ids written in
        // this chain get their own icon, so giving a new type its own icon means adding a branch
        // before the final else.
        if (item.getId()==0){
            // getDrawable is called with a null theme, so the drawable is resolved without any
            // theme attributes applied.
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_fenleigengduo,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==6){//亚洲菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_yazhoucai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==24){//中国菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_zhongguocai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==17){//欧洲菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_ouzhoucai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==8){//咖啡
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_kafei,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==35){//披萨
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_pisha,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==29){//泰国菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_taiguocai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==15){//韩国菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_hanguocai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==37){//饮料
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_yinliao,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==21){//甜点
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_tiandian,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==12){//烧烤
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_shaokao,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==22){//日本菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_ribencai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==19){//马来西亚菜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_malaixiyacai,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==31){//海鲜
            // Ids 31 and 10 both map to ic_haixian, so two different type ids show the same icon.
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_haixian,null),holder.getView(R.id.iv_yclx));
        }else if (item.getId()==10){//海鲜
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_haixian,null),holder.getView(R.id.iv_yclx));
        } else{
            // Any id not listed, for example 40, gets ic_shaokao, the same icon as id 12. An
            // unknown type therefore looks like that one rather than showing an empty image.
            GlideUtils.loadImage(getContext(),getContext().getResources().getDrawable(R.drawable.ic_shaokao,null),holder.getView(R.id.iv_yclx));
        }

    }
}
