/*
 * Serializable course record with only an id and a title, both set and read through plain
 * accessors.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Course.
 */
public class Course implements Serializable {

    /**
     * This number is fixed so that serialized courses remain readable after the class is rebuilt.
     */
    private static final long serialVersionUID = -7153092950211698374L;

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
