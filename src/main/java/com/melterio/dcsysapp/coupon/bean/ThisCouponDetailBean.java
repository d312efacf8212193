package com.melterio.dcsysapp.coupon.bean;

/**
 * One coupon of the user, with its number and its shop.
 */
public class ThisCouponDetailBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String coupon_name;
        private String coupon_number;
        private String coupon_condition;
        private String shop_name;
        private String shop_logo;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCoupon_number() {
            return coupon_number;
        }

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }
    }
}
