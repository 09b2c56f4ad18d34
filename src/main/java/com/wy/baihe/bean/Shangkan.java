/*
 * Serializable placement row for an ad order. It keeps the order number, description, two names
 * and the time as strings, with an int id. The accessors run no checks, so unset text fields read
 * as null.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Placement record (上刊) of an ad order.
 */
public class Shangkan implements Serializable {

    /**
     * This number is fixed so that stored placement rows remain readable. Changing it breaks older
     * copies.
     */
    private static final long serialVersionUID = 8628559007031691034L;

    private int id;
    /**
     * addtime is text, so sorting rows by it compares strings, not dates. ordernum is kept as text
     * and is not converted to a number.
     */
    private String ordernum, shuoming, ggtname, ywyname, addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public String getGgtname() {
        return ggtname;
    }

    public void setGgtname(String ggtname) {
        this.ggtname = ggtname;
    }

    public String getYwyname() {
        return ywyname;
    }

    public void setYwyname(String ywyname) {
        this.ywyname = ywyname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
