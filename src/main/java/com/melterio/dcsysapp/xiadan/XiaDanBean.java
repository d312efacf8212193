package com.melterio.dcsysapp.xiadan;

import java.io.Serializable;
import java.util.ArrayList;

/** A new order (POST /order/createOrder): number, price, seconds left to pay and the store's pay methods. */
public class XiaDanBean {
    private String order_no;
    private double price;
    private long order_time;
    private ArrayList<AppPayNewBean> app_pay_new;

    public String getOrder_no() {
        return order_no;
    }

    public double getPrice() {
        return price;
    }

    public long getOrder_time() {
        return order_time;
    }

    public ArrayList<AppPayNewBean> getApp_pay_new() {
        return app_pay_new;
    }

    public static class AppPayNewBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
