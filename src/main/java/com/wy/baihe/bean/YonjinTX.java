/*
 * Serializable holder of a single int id, 0 until setId is called, with no other state or logic.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Commission withdrawal record.
 */
public class YonjinTX implements Serializable {

    private static final long serialVersionUID = -4048153913749304065L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
