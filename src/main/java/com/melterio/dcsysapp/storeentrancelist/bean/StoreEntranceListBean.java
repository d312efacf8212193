/*
 * Describes an order list as a list of rows; each row carries order number, amount, dish count,
 * number, customer name, three int flags, arrival and creation times, a remark and its own list of
 * dish images. Every field is read through a getter, and call_status alone also has a setter.
 */
package com.melterio.dcsysapp.storeentrancelist.bean;

import java.util.List;

/**
 * The store's orders (/shop/confirmOrderList); also the (empty) reply of the order actions.
 */
public class StoreEntranceListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String order_no;
        private String amount;
        private int food_num;
        private String number;
        private String username;
        private int is_takeout;
        private int confirm_order;
        /**
         * call_status is the only field with a setter, so a caller can change it on a row it
         * already holds without fetching the orders again.
         */
        private int call_status;
        private String arrival_time;
        private String create_time;
        private String remark;
        /**
         * Each entry wraps a single image string, so one order can carry several images.
         */
        private List<FoodImageBean> food_image;

        public String getOrder_no() {
            return order_no;
        }

        public String getAmount() {
            return amount;
        }

        public int getFood_num() {
            return food_num;
        }

        public String getNumber() {
            return number;
        }

        public String getUsername() {
            return username;
        }

        public int getIs_takeout() {
            return is_takeout;
        }

        public int getConfirm_order() {
            return confirm_order;
        }

        public int getCall_status() {
            return call_status;
        }

        public void setCall_status(int call_status) {
            this.call_status = call_status;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public List<FoodImageBean> getFood_image() {
            return food_image;
        }

        public static class FoodImageBean {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
