/*
 * Serializable holder of a cover's int id, double price, title and a nullable check flag; the
 * accessors only read or write the fields.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Insurance cover; check is null until the user ticks or unticks it.
 */
public class Xianzhong implements Serializable {

    private static final long serialVersionUID = -3034391345327088156L;

    private int id;
    private double price;
    private String title;
    /**
     * This is a boxed Boolean, not boolean, so the unset state can be null; unboxing getCheck()
     * before any setCheck call throws NullPointerException.
     */
    private Boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

}
