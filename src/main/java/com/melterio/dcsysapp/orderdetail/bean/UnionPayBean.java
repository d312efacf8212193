package com.melterio.dcsysapp.orderdetail.bean;

/** UnionPay transaction number (payInfo) or an express pay page link (pay_line). */
public class UnionPayBean {
    /**
     * Keys keep the reply's spelling, including the underscore in pay_line.
     */
    private String payInfo;
    private String pay_line;

    public String getPayInfo() {
        return payInfo;
    }

    public String getPay_line() {
        return pay_line;
    }
}
