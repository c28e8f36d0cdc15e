package com.lorrato.pshare.model;

/**
 * The amount to pay for a valet order.
 */
public class OrderPay {

    private String totalPay;

    public OrderPay() {
    }

    public String toTalPay() {
        return totalPay;
    }
}
