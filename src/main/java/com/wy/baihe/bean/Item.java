/*
 * Serializable price item holding an id and a title, read and written through plain accessors.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Price item.
 */
public class Item implements Serializable {

    /**
     * This number is fixed so that serialized items stay readable.
     */
    private static final long serialVersionUID = 446931021376263702L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
