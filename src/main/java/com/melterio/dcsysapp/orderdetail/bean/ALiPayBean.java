package com.melterio.dcsysapp.orderdetail.bean;

/** Alipay order string for PayTask (POST /alipay/pay/). */
public class ALiPayBean {
    /**
     * Filled only by parsing the reply; the field name is its key.
     */
    private String orderinfo;

    public String getOrderinfo() {
        return orderinfo;
    }
}
