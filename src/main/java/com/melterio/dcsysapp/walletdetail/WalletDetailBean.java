package com.melterio.dcsysapp.walletdetail;

import java.util.List;

/**
 * One shop's balance and a page of its records (/user/myVipRecord).
 */
public class WalletDetailBean {

    /**
     * Set in every page's reply, and the activity reads it for every page, not only page 1.
     */
    private Double money;
    private String shop_name;
    private String logo;
    /**
     * One page of records. An empty list on a page after the first ends paging in
     * WalletDetailActivity.
     */
    private List<ListBean> list;

    public Double getMoney() {
        return money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. The sign of money picks the "+$" or "-$" prefix in WalletDetailAdapter.
     */
    public static class ListBean {
        private String remark;
        private String create_time;
        /** Positive for a top-up, negative for a payment. */
        private Double money;

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Double getMoney() {
            return money;
        }
    }
}
