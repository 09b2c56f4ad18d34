/*
 * Serializable record with only an id and a title. It stores no list of sections.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Course with its sections.
 */
public class ExpandCourse implements Serializable {

    /**
     * Changing this number breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = 1922585342192892046L;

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
