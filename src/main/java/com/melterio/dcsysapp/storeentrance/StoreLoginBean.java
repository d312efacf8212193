/*
 * Holds the reply to a store login. The login screen saves its token, restaurant id, ordering
 * state, name and default time.
 */
package com.melterio.dcsysapp.storeentrance;

/**
 * The store login (/shop/loginShop).
 */
public class StoreLoginBean {
    private String login_token;
    private String restaurant_id;
    private String name;
    private String logo;
    /**
     * 1 means online ordering is open, which is how the order list's switch reads it.
     */
    private int open_order;
    private int default_time;

    public String getLogin_token() {
        return login_token;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getName() {
        return name;
    }

    public int getOpen_order() {
        return open_order;
    }

    public int getDefault_time() {
        return default_time;
    }
}
