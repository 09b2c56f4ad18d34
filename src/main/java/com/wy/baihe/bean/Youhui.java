/*
 * Serializable holder of an offer's int fields, double price and three strings, with plain
 * accessors and no validation.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Discount offer attached to an ad.
 */
public class Youhui implements Serializable {

    private static final long serialVersionUID = -879256201626450366L;

    /**
     * id, bid and flag are ints that default to 0; the class gives flag no meaning of its own and
     * does not check its range.
     */
    private int id, bid, flag;
    private double price;
    /**
     * yxdate is plain text, so nothing here parses or compares it as a date.
     */
    private String yhmoban, shuoming, yxdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getYhmoban() {
        return yhmoban;
    }

    public void setYhmoban(String yhmoban) {
        this.yhmoban = yhmoban;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public String getYxdate() {
        return yxdate;
    }

    public void setYxdate(String yxdate) {
        this.yxdate = yxdate;
    }

}
