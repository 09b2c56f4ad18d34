/*
 * Serializable course section with an id and a title, passed through plain accessors unchanged.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Section of a course.
 */
public class Section implements Serializable {

    /**
     * This number is fixed so that serialized sections deserialize after rebuilds.
     */
    private static final long serialVersionUID = 8543458016088874797L;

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
