package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Review left on an order; picpath is "" when it has no picture.
 */
public class OrdersPinglun implements Serializable {

    private static final long serialVersionUID = -2765670983550582840L;

    private int id;
    private String pname, comment, addtime, picpath;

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

}
