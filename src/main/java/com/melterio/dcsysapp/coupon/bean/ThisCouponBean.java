package com.melterio.dcsysapp.coupon.bean;

import java.util.List;

/**
 * The user's coupons, grouped by shop. A coupon's status is 0 unused, 1 used and 2 expired.
 */
public class ThisCouponBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String shop_id;
        private String shop_name;
        private String shop_logo;
        private List<CouponBean> coupon;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public static class CouponBean {
            private String coupon_id;
            private String coupon_name;
            private String coupon_condition;
            private int status;
            private String type;
            private int type_id;
            private String usetime;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getCoupon_condition() {
                return coupon_condition;
            }

            public void setCoupon_condition(String coupon_condition) {
                this.coupon_condition = coupon_condition;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getUsetime() {
                return usetime;
            }

            public void setUsetime(String usetime) {
                this.usetime = usetime;
            }
        }
    }
}
