package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Result row of the POST calls; flag tells which outcome the server chose.
 */
public class Common implements Serializable {

    private static final long serialVersionUID = -6624625754411290495L;

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
