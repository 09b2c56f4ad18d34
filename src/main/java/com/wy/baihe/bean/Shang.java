/*
 * Serializable shop entry carrying only an id and a title, stored and returned unchanged.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Shop entry.
 */
public class Shang implements Serializable {

    /**
     * This number is fixed so that serialized shop entries stay readable.
     */
    private static final long serialVersionUID = 2189960672479651460L;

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
