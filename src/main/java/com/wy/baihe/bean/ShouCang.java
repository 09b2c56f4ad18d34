/*
 * Serializable favourite record holding only an id, which defaults to 0.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Favourite record.
 */
public class ShouCang implements Serializable {

    private static final long serialVersionUID = -2199596294755681734L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
