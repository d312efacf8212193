/*
 * Carries, as strings with getters only, the six values returned for starting a WeChat app
 * payment; the class sets none of them itself, so any value absent from the reply stays null.
 */
package com.melterio.dcsysapp.orderdetail.bean;

/** WeChat app pay request fields (POST Wxpay/index). */
public class WechatPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
