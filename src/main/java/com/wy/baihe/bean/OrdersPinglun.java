/*
 * One serializable row type serves two shapes. A review uses id, pname, comment, addtime and
 * picpath. A car insurance order fills pname plus the order fields from ordernum to ispay. The
 * accessors store values unchanged, so which fields are meaningful depends on which shape the
 * server sent. Fields that the row's shape does not use stay null or zero.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Review left on an order; picpath is "" when it has no picture. A car insurance order comes as
 * one too: pname is the insurance, and ordernum to ispay are its order's fields.
 */
public class OrdersPinglun implements Serializable {

    /**
     * This number is fixed so that both shapes of row deserialize after rebuilds.
     */
    private static final long serialVersionUID = -2765670983550582840L;

    private int id;
    /**
     * Because picpath is "" rather than null when there is no picture, a check for "no picture"
     * should test for emptiness. A value read from an unset row is still null.
     */
    private String pname, comment, addtime, picpath;
    /**
     * tbriqi and the other order fields are kept as text. Nothing here parses the date or
     * validates the order number.
     */
    private String ordernum, uname, tbriqi, content, xianzhong;
    /**
     * zprice is a double, so totals built from it can show binary rounding, such as 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    private double zprice;
    /**
     * ispay is an int with no allowed values enforced here. An unset row reports 0.
     */
    private int ispay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getTbriqi() {
        return tbriqi;
    }

    public void setTbriqi(String tbriqi) {
        this.tbriqi = tbriqi;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getXianzhong() {
        return xianzhong;
    }

    public void setXianzhong(String xianzhong) {
        this.xianzhong = xianzhong;
    }

    public double getZprice() {
        return zprice;
    }

    public void setZprice(double zprice) {
        this.zprice = zprice;
    }

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

}
