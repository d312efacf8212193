/*
 * Holds the reply for one order as a single nested OrderListBean, which carries the order's own
 * fields, the accepted payment methods in app_pay_new and the ordered dishes in food_list. Every
 * class here has getters but no constructors or setters, so values reach the fields only from code
 * that writes them directly, such as a reflective JSON reader that matches the snake_case field
 * names.
 */
package com.melterio.dcsysapp.orderdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One order (POST /Order/getNewOrderInfo); status 0 unpaid, 1 paid, 2 cancelled. */
public class OrderDetailBean {
    /**
     * Stays null until filled, so getOrder_list() returns null for a reply that lacks this object.
     */
    private OrderListBean order_list;

    public OrderListBean getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private String order_no;
        private String restaurant_id;
        private String name;
        private String logo;
        private int status;
        private int confirm_order;
        private int has_comment;
        /**
         * price is a double while distribution_fee is kept as a String, so adding the fee to the
         * price needs an explicit parse first.
         */
        private double price;
        private String distribution_fee;
        private String create_time;
        private long order_time;
        private int minute;
        private int seconds;
        private String desktop;
        private String remark;
        private int is_takeout;
        private String arrival_time;
        private String number;
        private String username;
        private String phone;
        private String address;
        private String reason;
        /**
         * Declared as ArrayList rather than List, and its element type is Serializable, so the
         * whole list can be put into an Intent or Bundle as a serializable extra.
         */
        private ArrayList<AppPayNewBean> app_pay_new;
        private List<FoodListBean> food_list;

        public String getOrder_no() { return order_no; }
        public String getRestaurant_id() { return restaurant_id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
        public int getStatus() { return status; }
        public int getConfirm_order() { return confirm_order; }
        public int getHas_comment() { return has_comment; }
        public double getPrice() { return price; }
        public String getDistribution_fee() { return distribution_fee; }
        public String getCreate_time() { return create_time; }
        public long getOrder_time() { return order_time; }
        public int getMinute() { return minute; }
        public int getSeconds() { return seconds; }
        public String getDesktop() { return desktop; }
        public String getRemark() { return remark; }
        public int getIs_takeout() { return is_takeout; }
        public String getArrival_time() { return arrival_time; }
        public String getNumber() { return number; }
        public String getUsername() { return username; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getReason() { return reason; }
        public ArrayList<AppPayNewBean> getApp_pay_new() { return app_pay_new; }
        public List<FoodListBean> getFood_list() { return food_list; }

        /** A payment method the store accepts: wx, al, pp, up, kj, aa, ts or cs. */
        public static class AppPayNewBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Unlike AppPayNewBean, FoodListBean is not Serializable, so food_list cannot be passed as
         * a serializable extra the way app_pay_new can.
         */
        public static class FoodListBean {
            private String image;
            private String name;
            private String side;
            /**
             * This price is a boxed Double and is null when absent, so unboxing it for arithmetic
             * throws NullPointerException; count is a primitive int and defaults to 0.
             */
            private Double price;
            private int count;

            public String getImage() { return image; }
            public String getName() { return name; }
            public String getSide() { return side; }
            public Double getPrice() { return price; }
            public int getCount() { return count; }
        }
    }
}
