/*
 * Serializable holder of a bank's id and title with plain getters and setters, fit to travel
 * inside a cached ApiResponse.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Bank the user can withdraw to.
 */
public class Banks implements Serializable {

    private static final long serialVersionUID = -2332081225314401467L;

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
