/*
 * Holds the delivery fee returned by the fee request, kept as text and shown after a dollar sign.
 */
package com.melterio.dcsysapp.xiadan;

public class AddressPriceBean {

    private String distribution_fee;

    public String getDistribution_fee() {
        return distribution_fee;
    }

    public void setDistribution_fee(String distribution_fee) {
        this.distribution_fee = distribution_fee;
    }
}
