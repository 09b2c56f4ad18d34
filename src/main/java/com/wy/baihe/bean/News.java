/*
 * Serializable news record with only an id and a title, set and read through plain accessors.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * News article.
 */
public class News implements Serializable {

    /**
     * This number is fixed so that serialized news items stay readable.
     */
    private static final long serialVersionUID = 3013323058308313736L;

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
