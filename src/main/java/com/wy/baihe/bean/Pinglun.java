/*
 * Serializable review holding only an id. The id is 0 until setId is called.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Review.
 */
public class Pinglun implements Serializable {

    private static final long serialVersionUID = 5736361530017530676L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
