/*
 * Serializable holder of a coupon's id, status, double price and three strings; the class only
 * stores values, so nothing here enforces the status 2 convention.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Coupon of the user; status 2 means used.
 */
public class Youhuiquan implements Serializable {

    private static final long serialVersionUID = -6613374596017638074L;

    /**
     * status defaults to 0 on a new instance, which is not 2, so a freshly built coupon reads as
     * unused until setStatus(2) is called.
     */
    private int youhuiquanid, status;
    private double price;
    private String title, subtitle, addtime;

    public int getYouhuiquanid() {
        return youhuiquanid;
    }

    public void setYouhuiquanid(int youhuiquanid) {
        this.youhuiquanid = youhuiquanid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
