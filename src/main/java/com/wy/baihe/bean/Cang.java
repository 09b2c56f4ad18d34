/*
 * Serializable holder of a single int id, which stays 0 until set.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Favourite entry.
 */
public class Cang implements Serializable {

    private static final long serialVersionUID = 9181404862076339930L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
