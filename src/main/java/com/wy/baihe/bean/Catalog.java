/*
 * Serializable holder of a catalogue id and title with plain getters and setters, fit to travel
 * inside a cached ApiResponse.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Catalogue entry.
 */
public class Catalog implements Serializable {

    private static final long serialVersionUID = -6092709827777255353L;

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
