/*
 * Binds each address row to the item layout: name, phone and address text go straight into their
 * views.
 */
package com.melterio.dcsysapp.useraddress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

/**
 * One row of the address list: name, phone, address and whether it is the default.
 */
public class UserAddressAdapter extends BaseQuickAdapter<UserAddressBean.ListBean, BaseViewHolder> {

    public UserAddressAdapter(int layoutResId, List<UserAddressBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddressBean.ListBean item) {
        helper.setText(R.id.tv_user_name, item.getUsername());
        helper.setText(R.id.tv_number, item.getPhone());
        helper.setText(R.id.tv_address, item.getAddress_details());
        // is_default == 1 shows one label on tv_default and any other value shows the other; the
        // activity uses the same test to skip the request for the default row.
        helper.setText(R.id.tv_default, item.getIs_default() == 1 ? R.string.string_morendizhi : R.string.string_shezhimoren);
    }
}
