/*
 * Serializable pair of an int id, 0 until set, and a name string, null until set, with plain
 * accessors only.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Service category.
 */
public class fenlei_c implements Serializable {

    private static final long serialVersionUID = 7281574073434817715L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
