package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Result row of the POST calls; flag tells which outcome the server chose, id the row it made.
 */
public class Common implements Serializable {

    private static final long serialVersionUID = -6624625754411290495L;

    private int flag;
    private int id;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
