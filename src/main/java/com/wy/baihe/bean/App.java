/*
 * Serializable holder of an id and a title with plain getters and setters, so it can go to disk
 * inside a cached ApiResponse.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * App entry.
 */
public class App implements Serializable {

    private static final long serialVersionUID = 5207602715383977941L;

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
