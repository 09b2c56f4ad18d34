package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Price worked out by the server for an ad order.
 */
public class HeSuan implements Serializable {

    private static final long serialVersionUID = -460589307238722493L;

    private double hsprice;

    public double getHsprice() {
        return hsprice;
    }

    public void setHsprice(double hsprice) {
        this.hsprice = hsprice;
    }

}
