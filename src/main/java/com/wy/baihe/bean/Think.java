/*
 * Serializable pair of an int id, which defaults to 0, and a title string, which stays null until
 * setTitle is called; the accessors do nothing else.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Post.
 */
public class Think implements Serializable {

    private static final long serialVersionUID = -3314765778792488965L;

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
