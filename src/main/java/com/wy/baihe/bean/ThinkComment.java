/*
 * Serializable holder of a single int id, 0 until set, with a plain getter and setter.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Comment on a post.
 */
public class ThinkComment implements Serializable {

    private static final long serialVersionUID = -4862331405374978759L;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
