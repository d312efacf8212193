/*
 * Binds each category to a grid cell by writing its name into the tv_caifenlei text view. The
 * constructor supplies the item layout and the backing list.
 */
package com.melterio.dcsysapp.typelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

public class TypeListAdapter extends BaseQuickAdapter<ThisTypeListBean.TypeListBean,BaseViewHolder> {
    public TypeListAdapter(int layoutResId, List<ThisTypeListBean.TypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThisTypeListBean.TypeListBean item) {
        // Only the name is displayed; the id is used by the activity's click handler.
        helper.setText(R.id.tv_caifenlei,item.getName());
    }
}
