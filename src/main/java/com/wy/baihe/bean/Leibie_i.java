/*
 * Serializable product category with an id and a name, stored and returned unchanged.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Product category.
 */
public class Leibie_i implements Serializable {

    /**
     * This number is fixed so that serialized categories deserialize across builds.
     */
    private static final long serialVersionUID = 5550002303837182850L;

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
