/*
 * Holds a list of per-shop entries: shop id, name, logo string and balance.
 */
package com.melterio.dcsysapp.wallet;

import java.util.List;

/**
 * The user's balance at each shop (/user/myVips).
 */
public class WalletBean {

    private List<VipListBean> vip_list;

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public static class VipListBean {
        private String shop_id;
        private String shop_name;
        private String logo;
        /**
         * money is a boxed Double, so it can hold null, and unboxing a null value throws
         * NullPointerException.
         */
        private Double money;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public Double getMoney() {
            return money;
        }
    }
}
