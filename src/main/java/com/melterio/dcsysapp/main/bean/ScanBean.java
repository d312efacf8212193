/*
 * Holds a restaurant_id and a number read from a JSON string with Gson; toScanBean returns null
 * instead of throwing when parsing fails.
 */
package com.melterio.dcsysapp.main.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ScanBean {
    private String restaurant_id;
    private String number;

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Gson fills fields by matching JSON keys to field names, so the keys must be restaurant_id
     * and number; absent keys leave those fields null.
     */
    public static ScanBean toScanBean(String json) {
        try {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, ScanBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
