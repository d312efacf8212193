/*
 * Holds one page of the user's orders as OrderListBean records, each with order number, restaurant
 * id, logo and name, total money, creation time, dish count, status codes and a list of dish
 * pictures, all read-only.
 */
package com.melterio.dcsysapp.main.bean;

import java.util.List;

/** A page of the user's orders (POST /order/getOrderList). */
public class OrderThisListBean {
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private String order_no;
        private String restaurant_id;
        private String logo;
        private String name;
        /**
         * money is a primitive double, so an order without it reads as 0.0.
         */
        private double money;
        private String create_time;
        private int food_num;
        /**
         * is_takeout, status, confirm_order and has_comment are kept as bare int codes, and any of
         * them missing from the reply reads as 0.
         */
        private int is_takeout;
        private int status;
        private int confirm_order;
        private int has_comment;
        /**
         * food_image holds only picture addresses for the order's dishes, not the dishes
         * themselves.
         */
        private List<FoodImageBean> food_image;

        public String getOrder_no() { return order_no; }
        public String getRestaurant_id() { return restaurant_id; }
        public String getLogo() { return logo; }
        public String getName() { return name; }
        public double getMoney() { return money; }
        public String getCreate_time() { return create_time; }
        public int getFood_num() { return food_num; }
        public int getIs_takeout() { return is_takeout; }
        public int getStatus() { return status; }
        public int getConfirm_order() { return confirm_order; }
        public int getHas_comment() { return has_comment; }
        public List<FoodImageBean> getFood_image() { return food_image; }

        public static class FoodImageBean {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
