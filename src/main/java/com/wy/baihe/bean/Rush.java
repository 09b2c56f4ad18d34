/*
 * Serializable flash-sale entry holding only an id, which is 0 until set.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Flash-sale entry.
 */
public class Rush implements Serializable {

    private static final long serialVersionUID = -6318204861421624996L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
