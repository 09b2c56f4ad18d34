/*
 * Serializable holder of one int id with a plain getter and setter; the id is 0 until set.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Withdrawal record.
 */
public class Tixian implements Serializable {

    private static final long serialVersionUID = 420394537255796320L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
