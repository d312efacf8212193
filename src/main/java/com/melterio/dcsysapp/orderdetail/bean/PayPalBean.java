package com.melterio.dcsysapp.orderdetail.bean;

/** PayPal pay page link (POST /paypal/index). */
public class PayPalBean {
    /**
     * Filled only from the reply's payInfo key; there is no setter.
     */
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
