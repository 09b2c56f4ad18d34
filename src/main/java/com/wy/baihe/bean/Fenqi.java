/*
 * Serializable instalment-plan record holding just an id and a display title.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Instalment plan offered with a car insurance order.
 */
public class Fenqi implements Serializable {

    /**
     * This number is fixed so that saved instances deserialize across builds.
     */
    private static final long serialVersionUID = -6253438417090454437L;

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
